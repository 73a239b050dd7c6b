// Stand-in for Minecraft's GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {

    private final List<Wrapped> goals = new ArrayList<>();
    private int tickCount;

    private static final class Wrapped {
        final int priority;
        final Goal goal;
        boolean running;

        Wrapped(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    public void addGoal(int priority, Goal goal) {
        goals.add(new Wrapped(priority, goal));
        goals.sort(Comparator.comparingInt(w -> w.priority));
    }

    public void tick() {
        tickCount++;
        for (Wrapped w : goals) {
            if (w.running && !w.goal.canContinueToUse()) {
                w.running = false;
                w.goal.stop();
            }
        }
        for (Wrapped w : goals) {
            if (w.running || !flagsFree(w) || !w.goal.canUse()) continue;
            for (Wrapped other : goals) {
                // Goals are stopped here without checking isInterruptable, unlike Minecraft, which
                // leaves a goal running when it returns false.
                if (other.running && other.priority > w.priority && shareFlags(w, other)) {
                    other.running = false;
                    other.goal.stop();
                }
            }
            w.running = true;
            w.goal.start();
        }
        for (Wrapped w : goals) {
            if (w.running && (w.goal.requiresUpdateEveryTick() || tickCount % 2 == 0)) w.goal.tick();
        }
    }

    private boolean flagsFree(Wrapped candidate) {
        for (Wrapped other : goals) {
            if (other != candidate && other.running && other.priority <= candidate.priority && shareFlags(candidate, other)) {
                return false;
            }
        }
        return true;
    }

    private static boolean shareFlags(Wrapped a, Wrapped b) {
        return a.goal.getFlags().stream().anyMatch(b.goal.getFlags()::contains);
    }
}
