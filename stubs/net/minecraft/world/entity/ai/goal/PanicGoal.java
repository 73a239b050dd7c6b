// Stand-in for Minecraft's PanicGoal: runs off after being hurt.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.*;

public class PanicGoal extends RandomStrollGoal {

    public PanicGoal(PathfinderMob mob, double speed) {
        super(mob, speed, 1, 5);
    }

    public boolean canUse() {
        return mob.hurtTime > 0;
    }
}
