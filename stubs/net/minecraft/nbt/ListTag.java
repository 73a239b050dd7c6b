// Stand-in for Minecraft's ListTag.
package net.minecraft.nbt;

import java.util.*;

public final class ListTag implements Tag {
    private final List<Tag> elements = new ArrayList<>();

    public boolean add(Tag tag) {
        if (!isEmpty() && tag.getId() != getElementType()) {
            // Throws IllegalArgumentException here; Minecraft's list throws
            // UnsupportedOperationException for a mismatched type.
            throw new IllegalArgumentException("Tag of type " + tag.getId() + " in a list of type " + getElementType());
        }
        return elements.add(tag);
    }

    public Tag get(int index) {
        return elements.get(index);
    }

    public CompoundTag getCompound(int index) {
        return index >= 0 && index < size() && get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public int size() {
        return elements.size();
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }

    public int getElementType() {
        return isEmpty() ? 0 : elements.get(0).getId();
    }

    public byte getId() {
        return TAG_LIST;
    }
}
