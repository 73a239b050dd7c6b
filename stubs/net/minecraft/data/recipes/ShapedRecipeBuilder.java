// Stand-in for Minecraft's ShapedRecipeBuilder.
package net.minecraft.data.recipes;

import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;

public class ShapedRecipeBuilder {

    private final ItemStack result;
    private final List<String> rows = new ArrayList<>();
    private final Map<Character, Ingredient> key = new LinkedHashMap<>();
    private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();

    private ShapedRecipeBuilder(ItemLike result, int count) {
        this.result = new ItemStack(result, count);
    }

    /**
     * The category is ignored here, unlike Minecraft, which keeps it for the recipe book.
     */
    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result) {
        return new ShapedRecipeBuilder(result, 1);
    }

    public ShapedRecipeBuilder pattern(String row) {
        rows.add(row);
        return this;
    }

    public ShapedRecipeBuilder define(char symbol, ItemLike item) {
        key.put(symbol, Ingredient.of(item));
        return this;
    }

    public ShapedRecipeBuilder unlockedBy(String name, Criterion<?> criterion) {
        criteria.put(name, criterion);
        return this;
    }

    public void save(RecipeOutput output) {
        save(output, BuiltInRegistries.ITEM.getKey(result.getItem()).toString());
    }

    /**
     * Only the criteria and undefined symbols are checked here; Minecraft also rejects keys that
     * the pattern never uses.
     */
    public void save(RecipeOutput output, String id) {
        if (criteria.isEmpty()) throw new IllegalStateException("Aucun moyen de débloquer " + id);
        for (String row : rows) {
            for (char c : row.toCharArray()) {
                if (c != ' ' && !key.containsKey(c)) throw new IllegalStateException("Symbole '" + c + "' non défini dans " + id);
            }
        }
        output.accept(ResourceLocation.parse(id), new ShapedRecipe(List.copyOf(rows), Map.copyOf(key), result));
    }
}
