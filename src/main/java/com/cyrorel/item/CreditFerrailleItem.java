package com.cyrorel.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Crédit de ferraille : la plus petite coupure, un crédit. L'infobulle affiche sa valeur
 * et, pour une pile, la valeur totale.
 */
public class CreditFerrailleItem extends Item {

    public CreditFerrailleItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.cyrorel.credit.1", 1).withStyle(ChatFormatting.GOLD));
        if (stack.getCount() > 1) {
            tooltip.add(Component.translatable("tooltip.cyrorel.credit.2", stack.getCount())
                    .withStyle(ChatFormatting.DARK_GRAY));
        }
    }
}
