// Stand-in for Minecraft's ImpossibleTrigger: never fires by itself, only the code grants it.
package net.minecraft.advancements.critereon;

import net.minecraft.advancements.*;

public class ImpossibleTrigger implements Criterion.CriterionTrigger<ImpossibleTrigger.TriggerInstance> {

    public record TriggerInstance() {
    }
}
