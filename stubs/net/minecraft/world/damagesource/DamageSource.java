// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import java.util.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;

public record DamageSource(DamageSource.DamageType type, Entity getEntity) {

    public boolean is(TagKey<DamageSource.DamageType> tag) {
        return type.tags().contains(tag);
    }

    public record DamageType(String msgId, Set<TagKey<DamageSource.DamageType>> tags) {
    }
}
