// Stand-in for Minecraft's ShapelessRecipeBuilder.
package net.minecraft.data.recipes;

import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;

public class ShapelessRecipeBuilder {

    private final ItemStack result;
    private final List<Ingredient> ingredients = new ArrayList<>();
    private boolean unlockable;

    private ShapelessRecipeBuilder(ItemLike result, int count) {
        this.result = new ItemStack(result, count);
    }

    public static ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result) {
        return new ShapelessRecipeBuilder(result, 1);
    }

    public static ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result, int count) {
        return new ShapelessRecipeBuilder(result, count);
    }

    public ShapelessRecipeBuilder requires(ItemLike item) {
        ingredients.add(Ingredient.of(item));
        return this;
    }

    /**
     * The criterion itself is dropped and only a flag is kept, unlike Minecraft, which stores each
     * criterion for the unlocking advancement.
     */
    public ShapelessRecipeBuilder unlockedBy(String name, Criterion<?> criterion) {
        unlockable = true;
        return this;
    }

    public void save(RecipeOutput output) {
        save(output, BuiltInRegistries.ITEM.getKey(result.getItem()).toString());
    }

    public void save(RecipeOutput output, String id) {
        if (!unlockable) throw new IllegalStateException("Aucun moyen de débloquer " + id);
        output.accept(ResourceLocation.parse(id), new ShapelessRecipe(List.copyOf(ingredients), result));
    }
}
