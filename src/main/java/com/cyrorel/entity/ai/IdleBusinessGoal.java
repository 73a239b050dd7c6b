/*
 * Makes the Ferrailleur stand still and play one animation drawn from the idle pool, then wait a
 * random delay before it may do so again. canUse counts the cooldown down on each poll, then gives
 * a one-in-twenty chance while grounded and dry. start sets the animation and its duration, tick
 * counts it down while halting navigation, and stop clears it and rolls the next cooldown.
 */
package com.cyrorel.entity.ai;

import com.cyrorel.entity.FerrailleurAnimation;
import com.cyrorel.entity.FerrailleurEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Activité d'attente. Quand le Ferrailleur est au sol et hors de l'eau, il joue
 * de temps en temps une animation tirée au sort dans
 * {@link FerrailleurAnimation#IDLE_POOL}, sans bouger, puis patiente un délai
 * aléatoire avant de pouvoir recommencer.
 */
public class IdleBusinessGoal extends Goal {

    private static final int COOLDOWN_MIN = 120;
    private static final int COOLDOWN_MAX = 400;

    private final FerrailleurEntity ferrailleur;

    private FerrailleurAnimation animation = FerrailleurAnimation.NONE;
    private int ticksLeft;
    private int cooldown;

    public IdleBusinessGoal(FerrailleurEntity ferrailleur) {
        this.ferrailleur = ferrailleur;
        this.cooldown = COOLDOWN_MIN;
        setFlags(EnumSet.of(Flag.MOVE, Flag.JUMP));
    }

    @Override
    public boolean canUse() {
        // Post-decrement: from 120 the first 120 polls refuse. Once past zero the counter keeps
        // falling, so later polls go straight to the ground, water and random checks.
        if (cooldown-- > 0) return false;
        if (!ferrailleur.onGround() || ferrailleur.isInWater()) return false;
        return ferrailleur.getRandom().nextInt(20) == 0;
    }

    @Override
    public boolean canContinueToUse() {
        return ticksLeft > 0;
    }

    @Override
    public void start() {
        FerrailleurAnimation[] pool = FerrailleurAnimation.IDLE_POOL;
        animation = pool[ferrailleur.getRandom().nextInt(pool.length)];
        ticksLeft = animation.durationTicks();
        ferrailleur.getNavigation().stop();
        ferrailleur.setAnimation(animation);
    }

    @Override
    public void tick() {
        ticksLeft--;
        ferrailleur.getNavigation().stop();
    }

    @Override
    public void stop() {
        ferrailleur.setAnimation(FerrailleurAnimation.NONE);
        animation = FerrailleurAnimation.NONE;
        // nextInt excludes its bound, so the next cooldown is 120 + 0..279, that is 120 to 399
        // polls.
        cooldown = COOLDOWN_MIN + ferrailleur.getRandom().nextInt(COOLDOWN_MAX - COOLDOWN_MIN);
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }
}
