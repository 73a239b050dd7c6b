// Stand-in for Minecraft's Criterion.
package net.minecraft.advancements;

public record Criterion<T>(Criterion.CriterionTrigger<T> trigger, T triggerInstance) {

    public interface CriterionTrigger<T> {
    }
}
