// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal (no water in the stand-in's world).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.*;

public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed, float probability) {
        super(mob, speed, 120, 10);
    }
}
