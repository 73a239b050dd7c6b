// Stand-in for Minecraft's LookControl.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;

public class LookControl {

    private final Mob mob;
    private Double wantedX;
    private double wantedZ;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void setLookAt(Entity entity, float maxYaw, float maxPitch) {
        setLookAt(entity.getX(), entity.getEyeY(), entity.getZ());
    }

    public void setLookAt(double x, double y, double z) {
        this.wantedX = x;
        this.wantedZ = z;
    }

    public void tick() {
        if (wantedX == null) return;
        double dx = wantedX - mob.getX(), dz = wantedZ - mob.getZ();
        // Sets yaw at once and no pitch; Minecraft turns both gradually.
        if (dx * dx + dz * dz > 1.0E-4) mob.setYRot((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0));
        wantedX = null;
    }
}
