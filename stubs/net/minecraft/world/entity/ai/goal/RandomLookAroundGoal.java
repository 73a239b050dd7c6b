// Stand-in for Minecraft's RandomLookAroundGoal.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import net.minecraft.world.entity.*;

public class RandomLookAroundGoal extends Goal {

    private final Mob mob;
    private double angle;
    private int lookTime;

    public RandomLookAroundGoal(Mob mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    public boolean canUse() {
        // Rolls the angle and look time at every canUse, while Minecraft rolls them in start.
        angle = Math.PI * 2 * mob.getRandom().nextDouble();
        lookTime = 20 + mob.getRandom().nextInt(20);
        return mob.getRandom().nextFloat() < 0.02F;
    }

    public boolean canContinueToUse() {
        return lookTime-- >= 0;
    }

    public void tick() {
        mob.getLookControl().setLookAt(mob.getX() + Math.cos(angle), mob.getEyeY(), mob.getZ() + Math.sin(angle));
    }
}
