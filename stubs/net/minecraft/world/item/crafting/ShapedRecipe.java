// Stand-in for Minecraft's ShapedRecipe: a 3x3 grid read row by row.
package net.minecraft.world.item.crafting;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public record ShapedRecipe(List<String> pattern, Map<Character, Ingredient> key, ItemStack result)
        implements Recipe<RecipeInput> {

    @Override
    public boolean matches(RecipeInput input, Level level) {
        if (input.size() != 9) return false;
        for (int i = 0; i < 9; i++) {
            int row = i / 3, col = i % 3;
            char c = row < pattern.size() && col < pattern.get(row).length() ? pattern.get(row).charAt(col) : ' ';
            ItemStack stack = input.getItem(i);
            if (c == ' ' ? !stack.isEmpty() : !key.get(c).test(stack)) return false;
        }
        return true;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return result;
    }

    @Override
    public RecipeType<?> getType() {
        return RecipeType.CRAFTING;
    }

    @Override
    public String toString() {
        return String.join("/", pattern) + " " + key + " -> " + result;
    }
}
