/*
 * Magnet that pulls nearby dropped items toward its holder while active. A right-click flips an
 * on/off flag kept in a data component, which is on when absent. Each inventory tick on the
 * server, at most once every four game ticks per stack, it sets a fixed velocity on every pickable
 * item entity in range. The glint and tooltip show the current state.
 */
package com.cyrorel.item;

import com.cyrorel.config.FerrailleurConfig;
import com.cyrorel.registry.ModDataComponents;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Aimant à ferraille : tant qu'il est dans l'inventaire et actif, il attire les
 * items au sol autour du joueur. Un clic droit l'active ou le désactive.
 */
public class AimantFerrailleItem extends Item {

    /** Intervalle entre deux attractions, en ticks. */
    private static final int PULL_INTERVAL_TICKS = 4;

    /** Distance en deçà de laquelle un item n'est plus attiré. */
    private static final double DEAD_ZONE = 0.8;

    public AimantFerrailleItem(Properties properties) {
        super(properties);
    }

    public static boolean isActive(ItemStack stack) {
        // A stack without the component counts as active, so a new magnet starts switched on.
        return stack.getOrDefault(ModDataComponents.MAGNET_ACTIVE.get(), Boolean.TRUE);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);
        // The flag is flipped and stored on both sides, but the chat message is sent from the
        // server only.
        boolean now = !isActive(stack);
        stack.set(ModDataComponents.MAGNET_ACTIVE.get(), now);

        if (!level.isClientSide) {
            player.displayClientMessage(
                    Component.translatable(now ? "message.cyrorel.aimant.on" : "message.cyrorel.aimant.off")
                            .withStyle(now ? ChatFormatting.GREEN : ChatFormatting.GRAY),
                    true);
        }
        level.playSound(null, player.blockPosition(),
                now ? SoundEvents.IRON_TRAPDOOR_OPEN : SoundEvents.IRON_TRAPDOOR_CLOSE,
                SoundSource.PLAYERS, 0.6F, now ? 1.5F : 1.1F);
        // sidedSuccess gives SUCCESS on the client and CONSUME on the server.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Only the server moves items, and only for a player holding an active magnet.
        if (level.isClientSide || !(entity instanceof Player player) || !isActive(stack)) {
            return;
        }
        // Adding the slot spreads out magnets in different slots. At game time 100, a magnet in
        // slot 0 pulls (100 % 4 = 0) while one in slot 1 waits (101 % 4 = 1).
        if ((level.getGameTime() + slot) % PULL_INTERVAL_TICKS != 0) {
            return;
        }
        double radius = FerrailleurConfig.get().aimantRadius;
        // Items aim at a point 0.4 above the player's feet.
        Vec3 hand = player.position().add(0, 0.4, 0);
        // The box is the player's hitbox grown by the radius on every side, so the reach is a box,
        // not a sphere.
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class,
                player.getBoundingBox().inflate(radius));
        for (ItemEntity drop : drops) {
            if (drop.hasPickUpDelay() || !drop.isAlive()) {
                continue; // Pas encore ramassable, ou déjà disparu.
            }
            Vec3 toHand = hand.subtract(drop.position());
            // Squared lengths avoid a square root: items closer than 0.8, that is 0.64 squared,
            // are left alone.
            if (toHand.lengthSqr() < DEAD_ZONE * DEAD_ZONE) {
                continue; // Déjà assez proche du joueur.
            }
            // Any current motion is replaced by 0.4 blocks per tick straight at the target, and
            // hasImpulse marks the velocity change so it is sent to clients.
            drop.setDeltaMovement(toHand.normalize().scale(0.4));
            drop.hasImpulse = true;
        }
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return isActive(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // The cast truncates, so a radius of 7.9 is shown as 7.
        tooltip.add(Component.translatable("tooltip.cyrorel.aimant.1",
                        (int) FerrailleurConfig.get().aimantRadius)
                .withStyle(ChatFormatting.GOLD));
        tooltip.add(Component.translatable(
                        isActive(stack) ? "tooltip.cyrorel.aimant.on" : "tooltip.cyrorel.aimant.off")
                .withStyle(isActive(stack) ? ChatFormatting.GREEN : ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.cyrorel.aimant.2").withStyle(ChatFormatting.DARK_GRAY));
    }
}
