/*
 * Reworks the drops of a block broken by a server player in three fixed passes over the same list.
 * The ring may replace the whole list with drops recomputed as if the tool had Fortune III. The
 * medallion then may append copies of valued drops. The hammer finally swaps each drop, duplicates
 * included, for its smelting result.
 */
package com.cyrorel.event;

import com.cyrorel.config.FerrailleurConfig;
import com.cyrorel.item.AnneauCamelotItem;
import com.cyrorel.item.MarteauKalderashItem;
import com.cyrorel.item.MedaillonItem;
import com.cyrorel.registry.ModDataComponents;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockDropsEvent;

/**
 * Les effets de minage, appliqués dans un seul événement de drops :
 *
 * <ul>
 *   <li>Anneau Camelot : recalcule les drops comme avec Fortune III, sauf si
 *       l'outil a la soierie ;</li>
 *   <li>Médaillon chanceux : chance de dupliquer les drops ayant une valeur ;</li>
 *   <li>Marteau Kalderash : remplace les drops par leur résultat de fonte.</li>
 * </ul>
 *
 * Les effets s'appliquent dans cet ordre sur les mêmes drops et se cumulent.
 */
@EventBusSubscriber(modid = "cyrorel")
public final class MiningEvents {

    private MiningEvents() {
    }

    @SubscribeEvent
    public static void onBlockDrops(BlockDropsEvent event) {
        // A null breaker or a non-player breaker fails the pattern test, so those drops are left
        // untouched.
        if (!(event.getBreaker() instanceof ServerPlayer player)) {
            return;
        }
        ServerLevel level = event.getLevel();

        // Order matters: the ring clears and rebuilds the list, so running it after the medallion
        // would throw the copies away. The hammer runs last so that the copies are smelted too.
        applyCamelotRing(event, level, player);
        applyLuckyMedallion(event, level, player);
        applyKalderashHammer(event, level);
    }

    // ----------------------------------------------------------------------
    // Marteau Kalderash : fondre les drops
    // ----------------------------------------------------------------------

    private static void applyKalderashHammer(BlockDropsEvent event, ServerLevel level) {
        // Only the tool used for the break counts, not a hammer carried elsewhere in the
        // inventory.
        if (!(event.getTool().getItem() instanceof MarteauKalderashItem)) {
            return;
        }
        for (ItemEntity drop : event.getDrops()) {
            ItemStack raw = drop.getItem();
            if (raw.isEmpty()) {
                continue;
            }
            // Drops with no smelting recipe, an empty result, or a result equal to the input item
            // keep their stack.
            level.getRecipeManager().getRecipeFor(
                            RecipeType.SMELTING, new SingleRecipeInput(raw), level)
                    .map(recipe -> recipe.value().getResultItem(level.registryAccess()))
                    .filter(result -> !result.isEmpty() && !result.is(raw.getItem()))
                    .ifPresent(result -> {
                        // Works on a copy so that setCount cannot touch the stack the recipe
                        // returned. The count scales per stack: 3 raw items with a recipe giving 1
                        // become 3.
                        ItemStack smelted = result.copy();
                        smelted.setCount(result.getCount() * raw.getCount());
                        drop.setItem(smelted);
                    });
        }
    }

    // ----------------------------------------------------------------------
    // Anneau Camelot : fortune III, sauf soierie
    // ----------------------------------------------------------------------

    /**
     * Recalcule les drops avec une copie de l'outil portant Fortune III. Rien
     * ne change si l'outil a la soierie ou déjà Fortune III ou plus ; l'outil
     * réel n'est pas modifié.
     */
    private static void applyCamelotRing(BlockDropsEvent event, ServerLevel level, ServerPlayer player) {
        if (!AnneauCamelotItem.isWornBy(player)) {
            return;
        }
        ItemStack tool = event.getTool();
        // An empty tool means a bare-hand break, and the ring then does nothing.
        if (tool.isEmpty()) {
            return;
        }
        Registry<Enchantment> registry = level.registryAccess().registryOrThrow(Registries.ENCHANTMENT);
        Holder<Enchantment> fortune = registry.getHolderOrThrow(Enchantments.FORTUNE);
        Holder<Enchantment> silkTouch = registry.getHolderOrThrow(Enchantments.SILK_TOUCH);

        if (EnchantmentHelper.getItemEnchantmentLevel(silkTouch, tool) > 0) {
            return; // La soierie l'emporte.
        }
        if (EnchantmentHelper.getItemEnchantmentLevel(fortune, tool) >= 3) {
            return; // Butin déjà à son faîte.
        }

        // Editing a copy leaves the player's real tool unchanged. Its existing enchantments are
        // kept and only Fortune is raised to 3.
        ItemStack boosted = tool.copy();
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(
                boosted.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY));
        enchantments.set(fortune, 3);
        boosted.set(DataComponents.ENCHANTMENTS, enchantments.toImmutable());

        BlockPos pos = event.getPos();
        // The drops are rolled again through the block's loot with the boosted tool and the player
        // as breaker.
        List<ItemStack> recomputed = Block.getDrops(
                event.getState(), level, pos, event.getBlockEntity(), player, boosted);
        // If the new roll gives nothing, the original drops are kept rather than cleared.
        if (recomputed.isEmpty()) {
            return;
        }

        // The old entities are dropped from the list, and new ones are built at the block centre.
        event.getDrops().clear();
        for (ItemStack drop : recomputed) {
            event.getDrops().add(spawn(level, pos, drop));
        }
    }

    // ----------------------------------------------------------------------
    // Médaillon chanceux : chance de dupliquer le butin
    // ----------------------------------------------------------------------

    private static void applyLuckyMedallion(BlockDropsEvent event, ServerLevel level, ServerPlayer player) {
        // The medallion has no on/off state, so any medallion found is enough.
        ItemStack medallion = findMedallion(player);
        if (medallion.isEmpty()) {
            return;
        }
        double chance = FerrailleurConfig.get().medaillonDuplicateChance;
        if (chance <= 0) {
            return;
        }
        BlockPos pos = event.getPos();
        // Copies are gathered here and added after the loop rather than while the for-each walks
        // the same list.
        List<ItemEntity> extras = new ArrayList<>();
        for (ItemEntity itemEntity : event.getDrops()) {
            ItemStack drop = itemEntity.getItem();
            if (FerrailleurConfig.valueOf(drop.getItem()) <= 0) {
                continue; // Seuls les drops ayant une valeur sont dupliqués.
            }
            // nextDouble lies in [0,1), so with a chance of 0.25 each valued drop is copied with a
            // 25% chance on its own. A chance of 1 or more copies every valued drop, and each copy
            // is the full stack.
            if (level.getRandom().nextDouble() < chance) {
                extras.add(spawn(level, pos, drop.copy()));
            }
        }
        if (extras.isEmpty()) {
            return;
        }
        event.getDrops().addAll(extras);
        // Counts duplicated stacks, not items: a stored 4 plus 2 extras gives 6, written on the
        // first medallion found.
        int procs = medallion.getOrDefault(ModDataComponents.LUCKY_PROCS.get(), 0) + extras.size();
        medallion.set(ModDataComponents.LUCKY_PROCS.get(), procs);
        // Granted each time at least one copy appears.
        ModAdvancements.grant(player, "coup_de_chance");
    }

    /**
     * Searches the main inventory, then the offhand, and returns the first match. Armour slots are
     * not searched, and ItemStack.EMPTY means none was found.
     */
    private static ItemStack findMedallion(ServerPlayer player) {
        for (ItemStack stack : player.getInventory().items) {
            if (stack.getItem() instanceof MedaillonItem) {
                return stack;
            }
        }
        for (ItemStack stack : player.getInventory().offhand) {
            if (stack.getItem() instanceof MedaillonItem) {
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }

    /**
     * Builds the entity at the block centre with the default pickup delay. Nothing here adds it to
     * the level, since the caller only puts it into the event's drop list.
     */
    private static ItemEntity spawn(ServerLevel level, BlockPos pos, ItemStack stack) {
        ItemEntity entity = new ItemEntity(
                level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack);
        entity.setDefaultPickUpDelay();
        return entity;
    }
}
