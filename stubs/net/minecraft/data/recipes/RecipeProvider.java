// Stand-in for Minecraft's RecipeProvider.
package net.minecraft.data.recipes;

import java.util.concurrent.*;
import net.minecraft.advancements.*;
import net.minecraft.advancements.critereon.*;
import net.minecraft.core.*;
import net.minecraft.data.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;

public abstract class RecipeProvider implements DataGenerator.DataProvider {

    private final PackOutput output;

    /**
     * The registries future is ignored in this stub, unlike Minecraft, which keeps it for building
     * recipes.
     */
    protected RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        this.output = output;
    }

    protected abstract void buildRecipes(RecipeOutput output);

    protected static Criterion<InventoryChangeTrigger.TriggerInstance> has(ItemLike item) {
        return InventoryChangeTrigger.TriggerInstance.hasItems(item);
    }

    public void run() {
        buildRecipes((id, recipe) -> {
            if (output.recipes.stream().anyMatch(r -> r.id().equals(id))) throw new IllegalStateException("Recette en double : " + id);
            output.recipes.add(new RecipeHolder<>(id, recipe));
        });
    }
}
