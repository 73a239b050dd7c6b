// Stand-in for Minecraft's DamageTypeTags.
package net.minecraft.tags;

import net.minecraft.resources.*;
import net.minecraft.world.damagesource.*;

public final class DamageTypeTags {

    public static final TagKey<DamageSource.DamageType> IS_FIRE = TagKey.create(ResourceLocation.withDefaultNamespace("is_fire"));
    public static final TagKey<DamageSource.DamageType> IS_FALL = TagKey.create(ResourceLocation.withDefaultNamespace("is_fall"));

    private DamageTypeTags() {}
}
