// Stand-in for Minecraft's ShapedRecipe: its pattern, key and result (the stand-in has no crafting table).
package net.minecraft.world.item.crafting;

import java.util.*;
import net.minecraft.world.item.*;

public record ShapedRecipe(List<String> pattern, Map<Character, Ingredient> key, ItemStack result) {
}
