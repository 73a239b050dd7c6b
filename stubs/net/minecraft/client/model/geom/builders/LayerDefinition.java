// Stand-in for Minecraft's LayerDefinition.
package net.minecraft.client.model.geom.builders;

import java.util.*;
import net.minecraft.client.model.geom.*;

public record LayerDefinition(LayerDefinition.MeshDefinition mesh, int textureWidth, int textureHeight) {

    public static LayerDefinition create(LayerDefinition.MeshDefinition mesh, int textureWidth, int textureHeight) {
        return new LayerDefinition(mesh, textureWidth, textureHeight);
    }

    public ModelPart bakeRoot() {
        // Texture size is ignored here, unlike the real bake.
        return new ModelPart(mesh.parts());
    }

    public record MeshDefinition(List<String> parts) {
    }
}
