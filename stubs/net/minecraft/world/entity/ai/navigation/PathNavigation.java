// Stand-in for Minecraft's PathNavigation: walks straight to the target on the flat world.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.phys.*;

public class PathNavigation {

    private final Mob mob;
    private Vec3 target;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.speed = speed;
        // Always true here; Minecraft returns false when no path can be found.
        return true;
    }

    public void stop() {
        target = null;
    }

    public boolean isDone() {
        return target == null;
    }

    public void tick() {
        if (target == null) return;
        Vec3 flat = new Vec3(target.x() - mob.getX(), 0, target.z() - mob.getZ());
        double step = speed * mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
        if (flat.lengthSqr() <= step * step) {
            mob.setPos(target.x(), mob.getY(), target.z());
            target = null;
        } else {
            mob.setPos(mob.getX() + flat.normalize().x() * step, mob.getY(), mob.getZ() + flat.normalize().z() * step);
        }
    }
}
