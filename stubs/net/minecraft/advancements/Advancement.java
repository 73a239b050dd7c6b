// Stand-in for Minecraft's Advancement.
package net.minecraft.advancements;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

/**
 * The record keeps only parent, display and criteria, while the real Advancement also holds
 * requirements and rewards and wraps parent and display in Optional.
 */
public record Advancement(ResourceLocation parent, Advancement.DisplayInfo display, Map<String, Criterion<?>> criteria) {

    public static class Builder {
        private ResourceLocation parent;
        private Advancement.DisplayInfo display;
        private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();

        public static Builder advancement() {
            return new Builder();
        }

        public Builder parent(AdvancementHolder parent) {
            this.parent = parent.id();
            return this;
        }

        public Builder display(ItemLike icon, Component title, Component description, ResourceLocation background,
                               AdvancementType type, boolean showToast, boolean announceChat, boolean hidden) {
            this.display = new Advancement.DisplayInfo(new ItemStack(icon), title, description, background, type, showToast, announceChat, hidden);
            return this;
        }

        public Builder addCriterion(String name, Criterion<?> criterion) {
            criteria.put(name, criterion);
            return this;
        }

        public AdvancementHolder save(Consumer<AdvancementHolder> output, String id) {
            AdvancementHolder holder = new AdvancementHolder(ResourceLocation.parse(id), new Advancement(parent, display, Map.copyOf(criteria)));
            output.accept(holder);
            return holder;
        }
    }

    public record DisplayInfo(ItemStack icon, Component title, Component description, ResourceLocation background,
                              AdvancementType type, boolean showToast, boolean announceChat, boolean hidden) {
    }
}
