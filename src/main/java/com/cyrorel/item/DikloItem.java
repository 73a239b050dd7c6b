/*
 * Defines a helmet that, while it sits in a player's head slot, switches on the configured resale
 * multiplier. sellMultiplier returns that multiplier when the helmet is worn and 1.0 otherwise,
 * and the tooltip shows it as a percentage bonus.
 */
package com.cyrorel.item;

import com.cyrorel.config.FerrailleurConfig;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/** Diklo : casque qui, porté, augmente le prix de revente au ferrailleur ({@code dikloSellBonus}). */
public class DikloItem extends ArmorItem {

    public DikloItem(Holder<ArmorMaterial> material, Properties properties) {
        super(material, Type.HELMET, properties);
    }

    public static boolean isWornBy(Player player) {
        // Only the head slot counts, so a Diklo held or stored in the inventory gives no bonus;
        // subclasses of DikloItem also count.
        return player.getItemBySlot(EquipmentSlot.HEAD).getItem() instanceof DikloItem;
    }

    /** Multiplicateur de revente (1.0 si pas de Diklo). */
    public static double sellMultiplier(Player player) {
        return isWornBy(player) ? FerrailleurConfig.get().dikloSellBonus : 1.0;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Turns the multiplier into a percentage bonus: 1.15 shows 15, and a value below 1.0 shows
        // a negative number.
        int bonus = (int) Math.round((FerrailleurConfig.get().dikloSellBonus - 1.0) * 100);
        tooltip.add(Component.translatable("tooltip.cyrorel.diklo.1", bonus).withStyle(ChatFormatting.GOLD));
        tooltip.add(Component.translatable("tooltip.cyrorel.diklo.2").withStyle(ChatFormatting.DARK_GRAY));
    }
}
