/*
 * Defines a horseshoe that, while anywhere in a player's main inventory or offhand, keeps the Luck
 * effect on them by reapplying it at intervals from inventoryTick. isCarriedBy lets other code
 * test whether the player carries one in those same lists. The tooltip also reports a configured
 * fall-reduction percentage, which this class does not apply itself.
 */
package com.cyrorel.item;

import com.cyrorel.config.FerrailleurConfig;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Fer à cheval : le porter dans l'inventaire accorde l'effet Chance, rafraîchi périodiquement.
 */
public class FerAChevalItem extends Item {

    /**
     * Refresh period. The effect lasts three times as long (120 ticks), so it stays active between
     * refreshes.
     */
    private static final int REFRESH_INTERVAL_TICKS = 40;

    public FerAChevalItem(Properties properties) {
        super(properties);
    }

    public static boolean isCarriedBy(Player player) {
        // Searches the main inventory and then the offhand; armor slots are not searched.
        for (ItemStack stack : player.getInventory().items) {
            if (stack.getItem() instanceof FerAChevalItem) return true;
        }
        for (ItemStack stack : player.getInventory().offhand) {
            if (stack.getItem() instanceof FerAChevalItem) return true;
        }
        return false;
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // Effects are applied only on the server and only to players.
        if (level.isClientSide || !(entity instanceof Player player)) return;
        // Adding the slot index staggers refreshes between slots. With several horseshoes, each
        // slot fires on its own tick and only renews the same effect.
        if ((level.getGameTime() + slotId) % REFRESH_INTERVAL_TICKS != 0) return;
        player.addEffect(new MobEffectInstance(MobEffects.LUCK, REFRESH_INTERVAL_TICKS * 3, 0, true, false, false));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // A reduction of 0.25 shows as 25.
        int cushion = (int) Math.round(FerrailleurConfig.get().ferAChevalFallReduction * 100);
        tooltip.add(Component.translatable("tooltip.cyrorel.fer.1").withStyle(ChatFormatting.GREEN));
        tooltip.add(Component.translatable("tooltip.cyrorel.fer.2", cushion).withStyle(ChatFormatting.GREEN));
        tooltip.add(Component.translatable("tooltip.cyrorel.fer.3").withStyle(ChatFormatting.DARK_GRAY));
    }
}
