/*
 * Generates the mod's advancement tree at data-generation time: one root unlocked by holding a
 * copper ingot, then two branches. The first runs from the scrapper's egg through first
 * invocation, sale and purchase to three leaves. The second runs from the brass ingot to the
 * hammer. generate must create each parent before its children, because the holder returned by
 * save is what the next builder passes to parent. Item-triggered entries complete on their own
 * through inventory changes. The entries built by impossible stay locked until game code awards
 * their single criterion.
 */
package com.cyrorel.data;

import com.cyrorel.CyroRel;
import com.cyrorel.registry.ModItems;

import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementType;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.ImpossibleTrigger;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.data.AdvancementProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/**
 * Advancements générées par le datagen. Les titres / descriptions
 * sont résolus via les clés de traduction
 * {@code advancements.cyrorel.<clé>.title|.description}.
 *
 * <p>Deux branches sous la racine :
 * <ul>
 *   <li>de l'œuf du ferrailleur jusqu'au défi "anneau du camelot" ;</li>
 *   <li>du lingot de laiton jusqu'au marteau kalderash.</li>
 * </ul>
 * Les objectifs à critère "déclenché" utilisent le déclencheur {@code impossible} :
 * ils ne peuvent être accordés que par le code.
 */
public class ModAdvancements implements AdvancementProvider.AdvancementGenerator {

    /**
     * Criterion name shared by every impossible-trigger advancement, so game code granting any of
     * them must award this exact name.
     */
    private static final String CRITERION = "declenche";

    /** Texture d'arrière-plan de l'onglet (texture vanilla). */
    private static final ResourceLocation BACKGROUND =
            ResourceLocation.withDefaultNamespace("textures/block/deepslate_copper_ore.png");

    /**
     * Saves eleven advancements through saver, under ids built by id. Every display call passes
     * showToast true and hidden false, so all entries are visible before completion. Only the root
     * passes a background, and the game reads that texture from the root of a tab.
     */
    @Override
    public void generate(HolderLookup.Provider registries, Consumer<AdvancementHolder> saver,
                         ExistingFileHelper existingFileHelper) {
        // Root of the tab. Picking up a copper ingot grants it, and every other entry descends
        // from it.
        AdvancementHolder root = Advancement.Builder.advancement()
                .display(Items.COPPER_INGOT,
                        Component.translatable("advancements.cyrorel.racine.title"),
                        Component.translatable("advancements.cyrorel.racine.description"),
                        BACKGROUND, AdvancementType.TASK, true, true, false)
                .addCriterion("has_copper",
                        InventoryChangeTrigger.TriggerInstance.hasItems(Items.COPPER_INGOT))
                .save(saver, id("racine"));

        // Child of the root, granted on holding the scrapper's egg, and parent of the impossible
        // chain that starts at premiere_invocation.
        AdvancementHolder oeuf = Advancement.Builder.advancement()
                .parent(root)
                .display(ModItems.OEUF_FERRAILLEUR.get(),
                        Component.translatable("advancements.cyrorel.oeuf.title"),
                        Component.translatable("advancements.cyrorel.oeuf.description"),
                        null, AdvancementType.TASK, true, true, false)
                .addCriterion("has_oeuf",
                        InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.OEUF_FERRAILLEUR.get()))
                .save(saver, id("oeuf_du_ferrailleur"));

        // Second branch off the root, granted on holding a brass ingot, and parent of the hammer
        // goal below.
        AdvancementHolder laiton = Advancement.Builder.advancement()
                .parent(root)
                .display(ModItems.LINGOT_LAITON.get(),
                        Component.translatable("advancements.cyrorel.laiton.title"),
                        Component.translatable("advancements.cyrorel.laiton.description"),
                        null, AdvancementType.TASK, true, true, false)
                .addCriterion("has_laiton",
                        InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.LINGOT_LAITON.get()))
                .save(saver, id("lingot_laiton"));

        // Leaf goal of the brass branch. Its holder is not kept because nothing hangs under it.
        Advancement.Builder.advancement()
                .parent(laiton)
                .display(ModItems.MARTEAU_KALDERASH.get(),
                        Component.translatable("advancements.cyrorel.marteau.title"),
                        Component.translatable("advancements.cyrorel.marteau.description"),
                        null, AdvancementType.GOAL, true, true, false)
                .addCriterion("has_marteau",
                        InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.MARTEAU_KALDERASH.get()))
                .save(saver, id("marteau_kalderash"));

        // The chain below is strictly ordered: invocation, then vente, then achat. The last four
        // entries hang off vente or achat, so those holders must exist first.
        AdvancementHolder invocation = impossible(oeuf, ModItems.OEUF_FERRAILLEUR.get(),
                "premiere_invocation", AdvancementType.TASK, false)
                .save(saver, id("premiere_invocation"));

        AdvancementHolder vente = impossible(invocation, ModItems.CREDIT_FERRAILLE.get(),
                "premiere_vente", AdvancementType.TASK, false)
                .save(saver, id("premiere_vente"));

        // Leaf sibling of achat under vente. It is a GOAL with chat announcement off.
        impossible(vente, Items.COPPER_BLOCK,
                "vendeur_de_cuivre", AdvancementType.GOAL, false)
                .save(saver, id("vendeur_de_cuivre"));

        AdvancementHolder achat = impossible(vente, ModItems.BILLET_FERRAILLE.get(),
                "premier_achat", AdvancementType.TASK, false)
                .save(saver, id("premier_achat"));

        // Of the three leaves under achat, this one keeps chat announcement off, while roue_chakra
        // and anneau_du_camelot pass announce true.
        impossible(achat, ModItems.MEDAILLON_PORTE_BONHEUR.get(),
                "coup_de_chance", AdvancementType.GOAL, false)
                .save(saver, id("coup_de_chance"));

        // A GOAL with announce true, so its completion is broadcast in chat.
        impossible(achat, ModItems.ROUE_CHAKRA.get(),
                "roue_chakra", AdvancementType.GOAL, true)
                .save(saver, id("roue_chakra"));

        // The only CHALLENGE in the tree, and announced in chat.
        impossible(achat, ModItems.ANNEAU_CAMELOT.get(),
                "anneau_du_camelot", AdvancementType.CHALLENGE, true)
                .save(saver, id("anneau_du_camelot"));

    }

    /** Crée un advancement basé sur un déclencheur {@code impossible}. */
    private static Advancement.Builder impossible(AdvancementHolder parent, ItemLike icon,
                                                  String key, AdvancementType type, boolean announce) {
        // Builds but does not save, so the caller picks the id. Translation keys come from key:
        // for example, "premiere_vente" gives advancements.cyrorel.premiere_vente.title and
        // .description. The announce argument lands in the announceChat slot. The single criterion
        // uses the impossible trigger, so only an explicit award completes it.
        return Advancement.Builder.advancement()
                .parent(parent)
                .display(icon,
                        Component.translatable("advancements.cyrorel." + key + ".title"),
                        Component.translatable("advancements.cyrorel." + key + ".description"),
                        null, type, true, announce, false)
                .addCriterion(CRITERION, new Criterion<>(CriteriaTriggers.IMPOSSIBLE,
                        new ImpossibleTrigger.TriggerInstance()));
    }

    /**
     * Turns the ResourceLocation returned by CyroRel.id into its string form, which is what
     * Advancement.Builder.save(Consumer, String) takes.
     */
    private static String id(String path) {
        return CyroRel.id(path).toString();
    }
}
