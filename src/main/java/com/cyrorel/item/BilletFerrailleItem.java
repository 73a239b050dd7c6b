/*
 * Tooltip for the scrap note, showing the configured value of one note and, for a stack of more
 * than one, the total.
 */
package com.cyrorel.item;

import com.cyrorel.config.FerrailleurConfig;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Billet de ferraille : son infobulle affiche la valeur configurée d'un billet
 * et, pour une pile, la valeur totale.
 */
public class BilletFerrailleItem extends Item {

    public BilletFerrailleItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // The value is read from the config each time the tooltip is built, so it follows a
        // reload.
        int value = FerrailleurConfig.get().billetValue;
        tooltip.add(Component.translatable("tooltip.cyrorel.billet.1", value).withStyle(ChatFormatting.GOLD));
        if (stack.getCount() > 1) {
            // Total is the unit value times the count: a value of 5 with 12 notes shows 60.
            tooltip.add(Component.translatable("tooltip.cyrorel.billet.2", value * stack.getCount())
                    .withStyle(ChatFormatting.DARK_GRAY));
        }
    }
}
