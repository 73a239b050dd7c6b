// Stand-in for Minecraft's AvoidEntityGoal: walks away from the nearest entity of a kind.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public class AvoidEntityGoal<T extends LivingEntity> extends RandomStrollGoal {

    private final Class<T> avoidClass;
    private final float maxDistance;
    private final double speed;

    /**
     * The sprint speed is ignored here; Minecraft switches to it within 7 blocks.
     */
    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDistance, double walkSpeed, double sprintSpeed) {
        super(mob, walkSpeed, 1, 0);
        this.avoidClass = avoidClass;
        this.maxDistance = maxDistance;
        this.speed = walkSpeed;
    }

    public boolean canUse() {
        List<T> near = mob.level().getEntitiesOfClass(avoidClass, mob.getBoundingBox().inflate(maxDistance));
        if (near.isEmpty()) return false;
        Vec3 away = mob.position().subtract(near.get(0).position()).normalize().scale(maxDistance);
        return mob.getNavigation().moveTo(mob.getX() + away.x(), mob.getY(), mob.getZ() + away.z(), speed);
    }

    public void start() {
    }
}
