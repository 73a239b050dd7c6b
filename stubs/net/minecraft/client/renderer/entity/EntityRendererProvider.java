// Stand-in for Minecraft's EntityRendererProvider.
package net.minecraft.client.renderer.entity;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.world.entity.*;

@FunctionalInterface
public interface EntityRendererProvider<T extends Mob> {

    /**
     * Mobs and humanoid-mob renderers only here; Minecraft's takes any entity and any renderer.
     */
    HumanoidMobRenderer<T, ?> create(Context context);

    record Context(EntityRenderDispatcher getEntityRenderDispatcher, Font getFont,
                   Map<ModelLayerLocation, Supplier<LayerDefinition>> layers) {

        public ModelPart bakeLayer(ModelLayerLocation location) {
            Supplier<LayerDefinition> layer = layers.get(location);
            if (layer == null) throw new IllegalArgumentException("Pas de calque de modèle " + location);
            return layer.get().bakeRoot();
        }
    }
}
