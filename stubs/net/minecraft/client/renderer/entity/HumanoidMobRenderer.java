// Stand-in for Minecraft's HumanoidMobRenderer (and its EntityRenderer): the textured model, posed for the entity.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.model.*;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

public abstract class HumanoidMobRenderer<T extends Mob, M extends HumanoidModel<T>> {

    protected final EntityRenderDispatcher entityRenderDispatcher;
    private final Font font;
    protected final M model;

    protected HumanoidMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        this.entityRenderDispatcher = context.getEntityRenderDispatcher();
        this.font = context.getFont();
        this.model = model;
    }

    public Font getFont() {
        return font;
    }

    public abstract ResourceLocation getTextureLocation(T entity);

    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers,
                       int packedLight) {
        ResourceLocation texture = getTextureLocation(entity);
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        // A texture absent from the classpath throws here, whereas the real renderer draws the
        // missing-texture pattern.
        if (getClass().getClassLoader().getResource(path) == null) throw new IllegalStateException("Texture introuvable : " + texture);
        buffers.draw("modèle " + entity.getName().getString() + ", texture " + texture);
        model.setupAnim(entity, 0.0F, 0.0F, entity.tickCount + partialTick, 0.0F, 0.0F);
        model.renderToBuffer(poseStack, buffers);
    }
}
