// Stand-in for Minecraft's LookAtPlayerGoal.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import net.minecraft.world.entity.*;

public class LookAtPlayerGoal extends Goal {

    private final Mob mob;
    private final Class<? extends LivingEntity> lookAtType;
    private final float lookDistance;
    private final float probability;
    private LivingEntity lookAt;
    private int lookTime;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance, float probability) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        this.probability = probability;
        setFlags(EnumSet.of(Flag.LOOK));
    }

    public boolean canUse() {
        if (mob.getRandom().nextFloat() >= probability) return false;
        List<? extends LivingEntity> near = mob.level().getEntitiesOfClass(lookAtType, mob.getBoundingBox().inflate(lookDistance));
        lookAt = near.isEmpty() ? null : near.get(0);
        lookTime = 40 + mob.getRandom().nextInt(40);
        return lookAt != null;
    }

    /**
     * Minecraft also stops this goal once the target is beyond the look distance; this stub does
     * not.
     */
    public boolean canContinueToUse() {
        return lookAt.isAlive() && lookTime > 0;
    }

    public void tick() {
        mob.getLookControl().setLookAt(lookAt, 10.0F, 10.0F);
        lookTime--;
    }
}
