package com.cyrorel.item;

import com.cyrorel.config.FerrailleurConfig;
import com.cyrorel.menu.SacContainer;
import com.cyrorel.menu.SacMenu;
import com.cyrorel.registry.ModDataComponents;
import com.cyrorel.registry.ModItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.Level;

/**
 * Sac à ferraille : 27 slots de mobilier, tri automatique ON/OFF (déf. ON).
 * <ul>
 *   <li><b>Clic droit</b> : ouvre le sac (menu). Le sac reste en main.</li>
 *   <li><b>Shift + clic droit</b> : bascule le tri automatique.</li>
 *   <li>Tri ON, tous les 2 s : aspire le mobilier ramassé dans les slots
 *       principaux de l'inventaire (hotbar exclue) — échelonné sur le game-time
 *       du monde, décalé par le slot du sac.</li>
 * </ul>
 */
public class SacAFerrailleItem extends Item {

    /** 2 s. */
    private static final int SORT_INTERVAL_TICKS = 40;
    /** Slots aspirés : 9–35 = inventaire principal (la hotbar n'est jamais touchée). */
    private static final int FIRST_MAIN_SLOT = 9;
    private static final int LAST_MAIN_SLOT = 35;

    public SacAFerrailleItem(Properties properties) {
        super(properties);
    }

    /**
     * A missing component reads as on, so a fresh bag sorts and the first shift-click turns it
     * off.
     */
    public static boolean isAutoSort(ItemStack stack) {
        // Tri ON par défaut.
        return stack.getOrDefault(ModDataComponents.AUTO_SORT.get(), Boolean.TRUE);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        if (player.isShiftKeyDown()) {
            boolean on = !isAutoSort(stack);
            // Set on both sides so the tooltip updates without waiting for the server.
            stack.set(ModDataComponents.AUTO_SORT.get(), on);
            if (!level.isClientSide) {
                player.displayClientMessage(Component.translatable(
                                on ? "message.cyrorel.sac.tri.on" : "message.cyrorel.sac.tri.off")
                        .withStyle(on ? ChatFormatting.GREEN : ChatFormatting.GRAY), true);
            }
            return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
        }

        if (player instanceof ServerPlayer serverPlayer) {
            // 40 is the offhand slot in the player inventory; otherwise the selected hotbar slot.
            int slotIndex = hand == InteractionHand.MAIN_HAND ? player.getInventory().selected : 40;
            // The slot index is also written to the buffer so the client builds its menu against
            // the same bag.
            serverPlayer.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> new SacMenu(id, inv, slotIndex),
                    Component.translatable("gui.cyrorel.sac")),
                    buf -> buf.writeVarInt(slotIndex));
            level.playSound(null, player.blockPosition(), SoundEvents.BUNDLE_INSERT,
                    SoundSource.PLAYERS, 0.7f, 0.9f);
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // Only the server moves items, and only a player's inventory is swept.
        if (level.isClientSide || !(entity instanceof Player player) || !isAutoSort(stack)) return;
        // Cycle sur le game-time du monde, décalé par le slot pour étaler les sacs.
        if ((level.getGameTime() + slotId) % SORT_INTERVAL_TICKS != 0L) return;

        // Rebuilt from the stack on each sweep; nothing is written back unless something sortable
        // was seen.
        SacContainer sac = new SacContainer(stack);
        boolean changed = false;
        // Slots 0–8 (hotbar) and the armour and offhand slots above 35 are never read.
        for (int i = FIRST_MAIN_SLOT; i <= LAST_MAIN_SLOT; i++) {
            ItemStack candidate = player.getInventory().getItem(i);
            if (!isSortable(candidate)) continue;
            // insert() rend ce qui n'a pas pu entrer dans le sac.
            ItemStack rest = sac.insert(candidate);
            player.getInventory().setItem(i, rest);
            // Set for every sortable item, even when none of it fit, so a flush follows.
            changed = true;
        }
        if (changed) sac.flushToStack();
    }

    /** Mobilier / objet échangeable : tout objet coté (sauf sacs et types monnaie). */
    private static boolean isSortable(ItemStack stack) {
        // Order matters: the bag check keeps a bag from swallowing itself or another bag before
        // the value test is reached.
        if (stack.isEmpty()) return false;
        // Sacs & types monnaie exclus : on ne mange pas ses propres billets.
        if (stack.getItem() instanceof SacAFerrailleItem) return false;
        if (stack.is(ModItems.CREDIT_FERRAILLE.get())
                || stack.is(ModItems.BILLET_FERRAILLE.get())
                || stack.is(ModItems.LIASSE_FERRAILLE.get())) return false;
        // Only items the config gives a positive value are taken; zero or negative stays in place.
        return FerrailleurConfig.valueOf(stack.getItem()) > 0;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.cyrorel.sac.1", SacContainer.SIZE).withStyle(ChatFormatting.GOLD));
        tooltip.add(Component.translatable(isAutoSort(stack) ? "tooltip.cyrorel.sac.tri.on" : "tooltip.cyrorel.sac.tri.off")
                .withStyle(isAutoSort(stack) ? ChatFormatting.GREEN : ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.cyrorel.sac.2").withStyle(ChatFormatting.DARK_GRAY));

        // Lecture seule : on compte les slots occupés sans matérialiser un SacContainer.
        NonNullList<ItemStack> contents = NonNullList.withSize(SacContainer.SIZE, ItemStack.EMPTY);
        // Slots beyond the stored contents stay EMPTY, so a new bag counts 0 occupied.
        stack.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY).copyInto(contents);
        int occupied = 0;
        for (ItemStack s : contents) if (!s.isEmpty()) occupied++;
        tooltip.add(Component.translatable("tooltip.cyrorel.sac.3", occupied, SacContainer.SIZE)
                .withStyle(ChatFormatting.GRAY));
    }
}
