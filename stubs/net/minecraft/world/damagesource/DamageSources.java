// Stand-in for Minecraft's DamageSources: the kinds of damage the console can deal.
package net.minecraft.world.damagesource;

import java.util.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.player.*;

public class DamageSources {

    private static final DamageSource.DamageType FALL = new DamageSource.DamageType("fall", Set.of(DamageTypeTags.IS_FALL));
    private static final DamageSource.DamageType IN_FIRE = new DamageSource.DamageType("inFire", Set.of(DamageTypeTags.IS_FIRE));
    private static final DamageSource.DamageType PLAYER = new DamageSource.DamageType("player", Set.of());

    public DamageSource fall() {
        return new DamageSource(FALL, null);
    }

    public DamageSource inFire() {
        return new DamageSource(IN_FIRE, null);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(PLAYER, player);
    }
}
