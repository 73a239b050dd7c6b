// Stand-in for Minecraft's RandomStrollGoal: now and then walks to a random spot nearby.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import net.minecraft.world.entity.*;

public class RandomStrollGoal extends Goal {

    protected final PathfinderMob mob;
    private final double speed;
    private final int interval;
    private final int range;

    public RandomStrollGoal(PathfinderMob mob, double speed, int interval, int range) {
        this.mob = mob;
        this.speed = speed;
        this.interval = interval;
        this.range = range;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    public boolean canUse() {
        return mob.getRandom().nextInt(interval) == 0;
    }

    public boolean canContinueToUse() {
        return !mob.getNavigation().isDone();
    }

    /**
     * Any offset within range on each axis is taken; Minecraft searches for a walkable spot.
     */
    public void start() {
        mob.getNavigation().moveTo(mob.getX() + mob.getRandom().nextInt(2 * range + 1) - range, mob.getY(),
                mob.getZ() + mob.getRandom().nextInt(2 * range + 1) - range, speed);
    }

    public void stop() {
        mob.getNavigation().stop();
    }
}
