package com.cyrorel.client.renderer;

import com.cyrorel.CyroRel;
import com.cyrorel.client.model.FerrailleurModel;
import com.cyrorel.entity.FerrailleurEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix4f;

public class FerrailleurRenderer extends HumanoidMobRenderer<FerrailleurEntity, FerrailleurModel> {

    private static final ResourceLocation TEXTURE = CyroRel.id("textures/entity/ferrailleur.png");

    /** Les phrases ne s'affichent qu'a distance moderee (24 blocs). */
    private static final double BUBBLE_VISIBLE_DISTANCE_SQ = 24.0 * 24.0;
    private static final int BUBBLE_MAX_WIDTH = 160;

    public FerrailleurRenderer(EntityRendererProvider.Context context) {
        super(context, new FerrailleurModel(context.bakeLayer(FerrailleurModel.LAYER)), 0.5f);
    }

    @Override
    public ResourceLocation getTextureLocation(FerrailleurEntity entity) {
        return TEXTURE;
    }

    @Override
    public void render(FerrailleurEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffers, int packedLight) {
        super.render(entity, entityYaw, partialTick, poseStack, buffers, packedLight);
        renderBubble(entity, poseStack, buffers, packedLight);
    }

    /** Bulle-phrase : la replique est traduite cote client depuis sa cle. */
    private void renderBubble(FerrailleurEntity entity, PoseStack poseStack, MultiBufferSource buffers,
                              int packedLight) {
        int ticks = entity.getBubbleTicks();
        String key = entity.getBubbleKey();
        // A bubble is drawn only while its countdown is positive and a translation key is set.
        if (ticks <= 0 || key.isEmpty()) {
            return;
        }
        if (entityRenderDispatcher.distanceToSqr(entity) > BUBBLE_VISIBLE_DISTANCE_SQ) {
            return;
        }

        Font font = getFont();
        List<FormattedCharSequence> lines = font.split(Component.translatable(key), BUBBLE_MAX_WIDTH);
        if (lines.isEmpty()) {
            return;
        }

        // Fondu en fin de vie de la bulle (les 30 derniers ticks).
        float fade = Math.min(1.0F, ticks / 30.0F);
        // Alpha goes in the top byte over white; with 15 ticks left, fade is 0.5 and the color is
        // 0x7FFFFFFF.
        int textAlpha = ((int) (fade * 255.0F) << 24) | 0x00FFFFFF;
        float backgroundOpacity = Minecraft.getInstance().options.getBackgroundOpacity(0.25F) * fade;
        // The background is black, with its alpha scaled by the same fade.
        int backgroundColor = (int) (backgroundOpacity * 255.0F) << 24;

        // The matching popPose keeps these transforms from leaking into later rendering.
        poseStack.pushPose();
        // Pivot : au-dessus de la tete, tourne vers la camera, taille constante a l'ecran.
        poseStack.translate(0.0, entity.getBbHeight() + 0.85, 0.0);
        poseStack.mulPose(entityRenderDispatcher.cameraOrientation());
        // Negative X and Y flip into text space, where Y grows downward, so the text reads
        // correctly facing the camera.
        poseStack.scale(-0.022f, -0.022f, 0.022f);

        Matrix4f matrix = poseStack.last().pose();
        int lineHeight = font.lineHeight + 1;
        // Starts above the pivot so the last line ends at it; two lines at height 10 start at -20.
        float y = -(lines.size() * lineHeight);
        for (FormattedCharSequence line : lines) {
            // Centers each line horizontally on the pivot.
            float x = -font.width(line) / 2.0F;
            font.drawInBatch(line, x, y, textAlpha, false, matrix, buffers, Font.DisplayMode.NORMAL,
                    backgroundColor, packedLight);
            y += lineHeight;
        }
        poseStack.popPose();
    }
}
