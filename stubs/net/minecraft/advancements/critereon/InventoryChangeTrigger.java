// Stand-in for Minecraft's InventoryChangeTrigger.
package net.minecraft.advancements.critereon;

import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class InventoryChangeTrigger implements Criterion.CriterionTrigger<InventoryChangeTrigger.TriggerInstance> {

    /**
     * Keeps bare items, where Minecraft's instance holds item predicates.
     */
    public record TriggerInstance(List<Item> items) {

        public static Criterion<TriggerInstance> hasItems(ItemLike... items) {
            return new Criterion<>(CriteriaTriggers.INVENTORY_CHANGED,
                    new TriggerInstance(Arrays.stream(items).map(ItemLike::asItem).toList()));
        }
    }
}
