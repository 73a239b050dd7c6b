/*
 * Defines a medallion whose own code only builds its tooltip. The tooltip shows the configured
 * duplicate chance as a percentage and, from a data component on the stack, how many times the
 * medallion has triggered.
 */
package com.cyrorel.item;

import com.cyrorel.config.FerrailleurConfig;
import com.cyrorel.registry.ModDataComponents;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Médaillon du Chanceux. L'item porte la description et le nombre de déclenchements
 * (composant de données).
 */
public class MedaillonItem extends Item {

    public MedaillonItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // A chance of 0.05 shows as 5.
        int percent = (int) Math.round(FerrailleurConfig.get().medaillonDuplicateChance * 100);
        tooltip.add(Component.translatable("tooltip.cyrorel.medaillon.1", percent).withStyle(ChatFormatting.GREEN));
        tooltip.add(Component.translatable("tooltip.cyrorel.medaillon.2").withStyle(ChatFormatting.DARK_GRAY));
        // Stacks without the component read as 0, so the count line appears only after the first
        // trigger.
        int procs = stack.getOrDefault(ModDataComponents.LUCKY_PROCS.get(), 0);
        if (procs > 0) {
            tooltip.add(Component.translatable("tooltip.cyrorel.medaillon.3", procs).withStyle(ChatFormatting.GRAY));
        }
    }
}
