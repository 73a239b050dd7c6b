/*
 * Stores a dimension-and-block anchor in the stack's CHAKRA_ANCHOR data component and teleports
 * the holder back to it. Sneak-use overwrites the anchor with the player's current block. Plain
 * use checks that an anchor exists and lies in the current dimension, then teleports to it and
 * starts a cooldown read from the config. The same component drives the enchanted glint and the
 * tooltip coordinates, so each stack keeps its own anchor.
 */
package com.cyrorel.item;

import com.cyrorel.config.FerrailleurConfig;
import com.cyrorel.registry.ModDataComponents;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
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
 * La Roue Chakra : accroupi + clic droit, elle s'ancre là où se tient le joueur ; clic droit,
 * elle l'y ramène (même dimension), puis se recharge {@code chakraCooldownSeconds}.
 * Une roue ancrée brille.
 */
public class RoueChakraItem extends Item {

    public RoueChakraItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client reports success at once and leaves every change to the server.
        if (level.isClientSide) return InteractionResultHolder.sidedSuccess(stack, true);

        if (player.isShiftKeyDown()) {
            // blockPosition is the block the player stands in, so the anchor is that whole block,
            // not the exact position.
            BlockPos here = player.blockPosition();
            stack.set(ModDataComponents.CHAKRA_ANCHOR.get(), GlobalPos.of(level.dimension(), here));
            player.displayClientMessage(Component.translatable("message.cyrorel.chakra.ancre",
                    here.getX(), here.getY(), here.getZ()).withStyle(ChatFormatting.LIGHT_PURPLE), true);
            level.playSound(null, here, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 0.8f, 0.7f);
            return InteractionResultHolder.success(stack);
        }

        GlobalPos anchor = stack.get(ModDataComponents.CHAKRA_ANCHOR.get());
        // A missing anchor, or one in another dimension, only shows a message. It still returns
        // success and starts no cooldown.
        if (anchor == null) {
            player.displayClientMessage(Component.translatable("message.cyrorel.chakra.vide")
                    .withStyle(ChatFormatting.GRAY), true);
            return InteractionResultHolder.success(stack);
        }
        if (!anchor.dimension().equals(level.dimension())) {
            player.displayClientMessage(Component.translatable("message.cyrorel.chakra.ailleurs")
                    .withStyle(ChatFormatting.RED), true);
            return InteractionResultHolder.success(stack);
        }

        BlockPos pos = anchor.pos();
        // Only a ServerPlayer is moved, but the sound, cooldown and message below run in either
        // case.
        if (player instanceof ServerPlayer serverPlayer) {
            // Lands at the centre of the anchor block at its floor height, keeping the yaw and
            // resetting the pitch to 0.
            serverPlayer.teleportTo(serverPlayer.serverLevel(), pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5,
                    player.getYRot(), 0.0F);
        }
        level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 1.0f, 1.4f);
        // Converts config seconds to ticks, e.g. 30 seconds gives 600 ticks. The cooldown is keyed
        // on this Item, so it applies to every Roue Chakra the player holds.
        player.getCooldowns().addCooldown(this, FerrailleurConfig.get().chakraCooldownSeconds * 20);
        player.displayClientMessage(Component.translatable("message.cyrorel.chakra.retour")
                .withStyle(ChatFormatting.LIGHT_PURPLE), true);
        return InteractionResultHolder.success(stack);
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // Glints whenever the stack holds an anchor, whatever its dimension.
        return stack.has(ModDataComponents.CHAKRA_ANCHOR.get());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.cyrorel.chakra.1", FerrailleurConfig.get().chakraCooldownSeconds)
                .withStyle(ChatFormatting.LIGHT_PURPLE));
        tooltip.add(Component.translatable("tooltip.cyrorel.chakra.2").withStyle(ChatFormatting.DARK_GRAY));
        GlobalPos anchor = stack.get(ModDataComponents.CHAKRA_ANCHOR.get());
        if (anchor != null) {
            BlockPos pos = anchor.pos();
            tooltip.add(Component.translatable("tooltip.cyrorel.chakra.3", pos.getX(), pos.getY(), pos.getZ())
                    .withStyle(ChatFormatting.GRAY));
        }
    }
}
