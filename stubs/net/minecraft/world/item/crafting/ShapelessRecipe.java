// Stand-in for Minecraft's ShapelessRecipe: its ingredients and result (the stand-in has no crafting table).
package net.minecraft.world.item.crafting;

import java.util.*;
import net.minecraft.world.item.*;

public record ShapelessRecipe(List<Ingredient> ingredients, ItemStack result) {
}
