// Stand-in for Minecraft's RecipeManager: vanilla smelting, plus what the data generation gave.
package net.minecraft.world.item.crafting;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class RecipeManager {

    private final Map<ResourceLocation, RecipeHolder<?>> recipes = new LinkedHashMap<>();

    public RecipeManager() {
        // Only these ore and raw-metal smelting recipes are built in; Minecraft's own set also has
        // many others, such as sand to glass.
        String[][] smelting = {{"raw_copper", "copper_ingot"}, {"raw_iron", "iron_ingot"}, {"raw_gold", "gold_ingot"},
                {"copper_ore", "copper_ingot"}, {"deepslate_copper_ore", "copper_ingot"}, {"iron_ore", "iron_ingot"},
                {"gold_ore", "gold_ingot"}, {"coal_ore", "coal"}, {"redstone_ore", "redstone"}, {"lapis_ore", "lapis_lazuli"},
                {"diamond_ore", "diamond"}, {"emerald_ore", "emerald"}, {"nether_quartz_ore", "quartz"},
                {"ancient_debris", "netherite_scrap"}};
        for (String[] r : smelting) {
            add(new RecipeHolder<>(ResourceLocation.withDefaultNamespace(r[1] + "_from_smelting_" + r[0]),
                    new SmeltingRecipe(Ingredient.of(item(r[0])), new ItemStack(item(r[1])))));
        }
    }

    private static Item item(String name) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace(name));
    }

    public void add(RecipeHolder<?> recipe) {
        recipes.put(recipe.id(), recipe);
    }

    public Collection<RecipeHolder<?>> getRecipes() {
        return recipes.values();
    }

    @SuppressWarnings("unchecked")
    public <I, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        for (RecipeHolder<?> holder : recipes.values()) {
            if (holder.value() instanceof Recipe<?> recipe && recipe.getType() == type && ((T) recipe).matches(input, level)) {
                return Optional.of((RecipeHolder<T>) holder);
            }
        }
        return Optional.empty();
    }
}
