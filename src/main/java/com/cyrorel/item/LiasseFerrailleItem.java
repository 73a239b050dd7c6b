package com.cyrorel.item;

import com.cyrorel.shop.Wallet;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Liasse de ferrailleur : billet dont la valeur vient de {@link com.cyrorel.shop.Wallet#liasseValue()}.
 * L'infobulle affiche la valeur d'une liasse et, pour une pile, la valeur totale.
 */
public class LiasseFerrailleItem extends Item {

    public LiasseFerrailleItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        int value = Wallet.liasseValue();
        tooltip.add(Component.translatable("tooltip.cyrorel.liasse.1", value)
                .withStyle(ChatFormatting.GOLD));
        // The total line appears only for stacks of two or more.
        if (stack.getCount() > 1) {
            // The product is computed as a long so it cannot overflow int. For example, 64 × 50
            // 000 000 exceeds the int maximum.
            tooltip.add(Component.translatable("tooltip.cyrorel.liasse.2", (long) value * stack.getCount())
                    .withStyle(ChatFormatting.DARK_GRAY));
        }
    }
}
