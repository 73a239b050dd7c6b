/*
 * Ring whose on/off flag lives in a data component and counts as on when absent. A right-click
 * flips it, with an action-bar message from the server and a sound. The drop event calls isWornBy
 * to see whether any active ring is in the main inventory or offhand. The glint and tooltip mirror
 * the flag.
 */
package com.cyrorel.item;

import com.cyrorel.registry.ModDataComponents;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Anneau Camelot : tant qu'il est porté et actif, les blocs minés donnent leurs
 * drops comme avec Fortune III. Le gameplay vit dans l'événement de drops, qui
 * interroge {@link #isWornBy} — l'item ne fait que se porter et s'activer.
 */
public class AnneauCamelotItem extends Item {

    public AnneauCamelotItem(Properties properties) {
        super(properties);
    }

    public static boolean isActive(ItemStack stack) {
        // A ring without the component counts as active, so a new one works at once.
        return stack.getOrDefault(ModDataComponents.RING_ACTIVE.get(), Boolean.TRUE);
    }

    /** L'anneau fonctionne depuis l'inventaire principal ou la main secondaire, s'il est actif. */
    public static boolean isWornBy(Player player) {
        // The main inventory list includes the hotbar, and armour slots are not searched. One
        // active ring is enough, even if other rings are switched off.
        for (ItemStack stack : player.getInventory().items) {
            if (stack.getItem() instanceof AnneauCamelotItem && isActive(stack)) {
                return true;
            }
        }
        for (ItemStack stack : player.getInventory().offhand) {
            if (stack.getItem() instanceof AnneauCamelotItem && isActive(stack)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);
        boolean now = !isActive(stack);
        // Only the stack in the used hand is flipped, so other rings keep their own state.
        stack.set(ModDataComponents.RING_ACTIVE.get(), now);

        if (!level.isClientSide) {
            // Passing true shows the message in the action bar instead of chat.
            player.displayClientMessage(
                    Component.translatable(now ? "message.cyrorel.anneau.on" : "message.cyrorel.anneau.off")
                            .withStyle(now ? ChatFormatting.GOLD : ChatFormatting.GRAY),
                    true);
        }
        level.playSound(null, player.blockPosition(),
                now ? SoundEvents.AMETHYST_BLOCK_CHIME : SoundEvents.ITEM_FRAME_REMOVE_ITEM,
                SoundSource.PLAYERS, 0.7F, now ? 1.4F : 1.0F);
        // sidedSuccess gives SUCCESS on the client and CONSUME on the server.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return isActive(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.cyrorel.anneau.1").withStyle(ChatFormatting.LIGHT_PURPLE));
        tooltip.add(Component.translatable("tooltip.cyrorel.anneau.2").withStyle(ChatFormatting.DARK_GRAY));
        // The last line turns green or red with the ring's current state.
        tooltip.add(Component.translatable(
                        isActive(stack) ? "tooltip.cyrorel.anneau.on" : "tooltip.cyrorel.anneau.off")
                .withStyle(isActive(stack) ? ChatFormatting.GREEN : ChatFormatting.RED));
    }
}
