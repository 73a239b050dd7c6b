/*
 * Generates the mod's crafting recipes at data-generation time. buildRecipes feeds each shaped or
 * shapeless builder into the shared RecipeOutput. Each recipe carries one or more unlockedBy
 * criteria, which feed the recipe-book advancement the builder creates. When several criteria are
 * given, holding any one of the items unlocks the recipe. Brass ingots are crafted here and then
 * reused as ingredients by the hammer and the violin.
 */
package com.cyrorel.data;

import com.cyrorel.CyroRel;
import com.cyrorel.registry.ModItems;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.world.item.Items;

public class ModRecipeProvider extends RecipeProvider {

    /**
     * Passes the output and the asynchronous registry lookup straight to RecipeProvider, which
     * resolves them before buildRecipes runs.
     */
    public ModRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    @Override
    protected void buildRecipes(RecipeOutput output) {
        // A copper ring around a central gold ingot: 8 copper and 1 gold. Either ingot in the
        // inventory unlocks the recipe.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.OEUF_FERRAILLEUR.get())
                .pattern("CCC").pattern("CGC").pattern("CCC")
                .define('C', Items.COPPER_INGOT).define('G', Items.GOLD_INGOT)
                .unlockedBy("has_gold_ingot", has(Items.GOLD_INGOT))
                .unlockedBy("has_copper_ingot", has(Items.COPPER_INGOT))
                .save(output);

        // Takes 5 planks, 1 chest and 2 iron. The gap in the bottom row leaves two iron feet at
        // the corners.
        ShapedRecipeBuilder.shaped(RecipeCategory.DECORATIONS, ModItems.CARRIOLE.get())
                .pattern("PPP").pattern("PCP").pattern("I I")
                .define('P', Items.OAK_PLANKS).define('C', Items.CHEST).define('I', Items.IRON_INGOT)
                .unlockedBy("has_chest", has(Items.CHEST))
                .save(output);

        // Takes 6 leather around a single copper ingot, with the top middle slot left empty.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.SAC_A_FERRAILLE.get())
                .pattern("L L").pattern("LCL").pattern("LLL")
                .define('L', Items.LEATHER).define('C', Items.COPPER_INGOT)
                .unlockedBy("has_copper_ingot", has(Items.COPPER_INGOT))
                .save(output);

        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.LOUPE_MARCHAND.get())
                .pattern(" C ").pattern("CAC").pattern(" S ")
                .define('C', Items.COPPER_INGOT).define('A', Items.AMETHYST_SHARD).define('S', Items.STICK)
                .unlockedBy("has_amethyst_shard", has(Items.AMETHYST_SHARD))
                .save(output);

        // Costs 2 copper, a compass and an amethyst shard. The recipe unlocks on holding the
        // compass.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.BOUSSOLE_CHINEUR.get())
                .pattern(" C ").pattern("CBC").pattern(" A ")
                .define('C', Items.COPPER_INGOT).define('B', Items.COMPASS).define('A', Items.AMETHYST_SHARD)
                .unlockedBy("has_compass", has(Items.COMPASS))
                .save(output);

        // Three copper plus one gold yields 2 brass ingots, so the 5 brass for a hammer take three
        // crafts: 9 copper and 3 gold, leaving 1 ingot spare.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.LINGOT_LAITON.get(), 2)
                .requires(Items.COPPER_INGOT).requires(Items.COPPER_INGOT)
                .requires(Items.COPPER_INGOT).requires(Items.GOLD_INGOT)
                .unlockedBy("has_gold_ingot", has(Items.GOLD_INGOT))
                .save(output);

        // Takes 5 brass and 2 sticks arranged as a head over a handle. It depends on the brass
        // recipe above for its ingredient.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.MARTEAU_KALDERASH.get())
                .pattern("BBB").pattern("BSB").pattern(" S ")
                .define('B', ModItems.LINGOT_LAITON.get()).define('S', Items.STICK)
                .unlockedBy("has_laiton", has(ModItems.LINGOT_LAITON.get()))
                .save(output);

        // A copper vessel of 7 ingots around a water bucket. Its default recipe id comes from the
        // item, which is why the recharge recipe further down needs its own explicit id.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.CAFETIERE_CUIVRE.get())
                .pattern("C C").pattern("CWC").pattern("CCC")
                .define('C', Items.COPPER_INGOT).define('W', Items.WATER_BUCKET)
                .unlockedBy("has_copper_ingot", has(Items.COPPER_INGOT))
                .save(output);

        // Only two rows, so the pattern is a 3x2 shape: 3 string over 2 red wool at the outer
        // columns.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.DIKLO.get())
                .pattern("SSS").pattern("W W")
                .define('S', Items.STRING).define('W', Items.RED_WOOL)
                .unlockedBy("has_wool", has(Items.RED_WOOL))
                .save(output);

        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.PATRIN.get())
                .pattern(" L ").pattern(" S ").pattern(" T ")
                .define('L', Items.OAK_LEAVES).define('S', Items.STICK).define('T', Items.STRING)
                .unlockedBy("has_stick", has(Items.STICK))
                .save(output);

        // Seven iron ingots in a U shape, with the middle of the top two rows left empty.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.FER_A_CHEVAL.get())
                .pattern("I I").pattern("I I").pattern("III")
                .define('I', Items.IRON_INGOT)
                .unlockedBy("has_iron_ingot", has(Items.IRON_INGOT))
                .save(output);

        // Takes 4 iron, 1 redstone and 1 chain. Redstone is the unlock item, not the iron.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.AIMANT_FERRAILLE.get())
                .pattern("I I").pattern("IRI").pattern(" H ")
                .define('I', Items.IRON_INGOT).define('R', Items.REDSTONE).define('H', Items.CHAIN)
                .unlockedBy("has_redstone", has(Items.REDSTONE))
                .save(output);

        // Takes 5 string, 1 oak plank and 1 brass ingot. Holding brass unlocks it, and brass is
        // also what unlocks the hammer.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.VIOLON_LAUTARI.get())
                .pattern("STS").pattern("SBS").pattern(" S ")
                .define('S', Items.STRING).define('T', Items.OAK_PLANKS).define('B', ModItems.LINGOT_LAITON.get())
                .unlockedBy("has_laiton", has(ModItems.LINGOT_LAITON.get()))
                .save(output);

        // Cafetière de cuivre — rechargement au charbon.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.TOOLS, ModItems.CAFETIERE_CUIVRE.get())
                .requires(ModItems.CAFETIERE_CUIVRE.get()).requires(Items.COAL)
                .unlockedBy("has_cafetiere", has(ModItems.CAFETIERE_CUIVRE.get()))
                .save(output, CyroRel.id("cafetiere_recharge").toString());
    }
}
