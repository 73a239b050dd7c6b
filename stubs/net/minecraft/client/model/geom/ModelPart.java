// Stand-in for Minecraft's ModelPart: a named part, its rotations, its children.
package net.minecraft.client.model.geom;

import java.util.*;

/**
 * Each child gets no cubes or children, unlike a baked Minecraft part.
 */
public class ModelPart {

    public float xRot;
    public float yRot;
    public float zRot;
    private final Map<String, ModelPart> children = new LinkedHashMap<>();

    public ModelPart(Iterable<String> childNames) {
        for (String name : childNames) children.put(name, new ModelPart(java.util.List.of()));
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new java.util.NoSuchElementException("Pas de partie " + name);
        return child;
    }

    public Map<String, ModelPart> children() {
        return children;
    }
}
