/*
 * Implements a coffee pot that, on a server-side right-click, gives Haste II and food to every
 * player near the user, then costs the pot one durability point. The duration and radius come from
 * the config, read at each use, and the tooltip shows the same values. The count sent to the user
 * is the number of players served, which includes the user.
 */
package com.cyrorel.item;

import com.cyrorel.config.FerrailleurConfig;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Cafetière de sergent : servie en clic droit, elle pose Haste II pendant
 * {@code cafeHasteSeconds} à tous les joueurs dans le rayon — y compris le servant — et
 * les nourrit de 4 points de faim (saturation 0,6). Chaque service use la cafetière d'un point.
 */
public class CafetiereItem extends Item {

    public CafetiereItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client returns success without side effects; effects, food and durability are
        // applied only on the server.
        if (level.isClientSide) return InteractionResultHolder.sidedSuccess(stack, true);

        FerrailleurConfig.Data cfg = FerrailleurConfig.get();
        // Config seconds become ticks at 20 per second: 30 seconds gives 600 ticks.
        int duration = cfg.cafeHasteSeconds * 20;
        double radius = cfg.cafeRadius;

        // The search area is the user's hitbox grown by radius on every side, so reach forms a box
        // rather than a sphere, and the user is always inside it.
        List<Player> guests = level.getEntitiesOfClass(Player.class, player.getBoundingBox().inflate(radius));
        for (Player guest : guests) {
            // Amplifier 1 is level II; the two true arguments mark the effect as ambient and
            // visible.
            guest.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, duration, 1, true, true));
            // Each guest gains 4 hunger points with saturation modifier 0.6.
            guest.getFoodData().eat(4, 0.6f);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.GENERIC_DRINK, SoundSource.PLAYERS, 0.9f, 1.1f);
        // Durability is charged to the slot of the hand that was used, so a break is reported for
        // the correct slot.
        stack.hurtAndBreak(1, player, hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
        player.displayClientMessage(Component.translatable("message.cyrorel.cafe.servi", guests.size())
                .withStyle(ChatFormatting.GOLD), true);
        return InteractionResultHolder.success(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        FerrailleurConfig.Data cfg = FerrailleurConfig.get();
        tooltip.add(Component.translatable("tooltip.cyrorel.cafe.1",
                cfg.cafeHasteSeconds).withStyle(ChatFormatting.GOLD));
        tooltip.add(Component.translatable("tooltip.cyrorel.cafe.2",
                (int) cfg.cafeRadius).withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.cyrorel.cafe.3").withStyle(ChatFormatting.DARK_GRAY));
    }
}
