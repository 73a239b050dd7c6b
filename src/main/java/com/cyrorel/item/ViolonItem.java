/*
 * Plays a tune when the item is used: on the server it gives timed buffs to every player in a box
 * around the user, plays three harp sounds, sends note particles and starts a cooldown. The
 * radius, duration and cooldown are read from the shared config on each use and again for the
 * tooltip, so changes to the config show up without touching the item.
 */
package com.cyrorel.item;

import com.cyrorel.config.FerrailleurConfig;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Le Violon du Gitan : joue un air au clic droit qui donne vitesse, régénération
 * et force aux joueurs du rayon. Long cooldown.
 */
public class ViolonItem extends Item {

    public ViolonItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        FerrailleurConfig.Data cfg = FerrailleurConfig.get();

        // The client returns before any effect or cooldown, so the buffs, sounds and cooldown are
        // applied only by the server.
        if (level.isClientSide) return InteractionResultHolder.sidedSuccess(stack, true);

        double radius = cfg.violonRadius;
        // Seconds are converted to game ticks. A 30 s setting gives 600 ticks, and regeneration
        // then lasts 600 / 3 = 200 ticks.
        int ticks = cfg.violonEffectSeconds * 20;
        // The player's own bounding box is grown by the radius on every side, so the area is a box
        // rather than a sphere, and it always contains the user.
        List<Player> nearby = level.getEntitiesOfClass(Player.class,
                player.getBoundingBox().inflate(radius));

        // Vitesse II et force I pour toute la durée, régénération I sur un tiers.
        for (Player listener : nearby) {
            // An amplifier of 1 means level II and 0 means level I. The two true flags mark the
            // effect as ambient and keep its particles visible.
            listener.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, ticks, 1, true, true));
            listener.addEffect(new MobEffectInstance(MobEffects.REGENERATION, ticks / 3, 0, true, true));
            listener.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, ticks, 0, true, true));
        }

        // Trois notes de harpe en arpège, jouées sur SoundSource.RECORDS.
        playNote(level, player, 0.9f);
        playNote(level, player, 1.2f);
        playNote(level, player, 1.5f);

        // Notes de musique au-dessus du joueur, envoyées par le serveur.
        if (level instanceof ServerLevel server) {
            server.sendParticles(ParticleTypes.NOTE, player.getX(), player.getEyeY() + 0.4,
                    player.getZ(), 12, 0.6, 0.4, 0.6, 0.6);
        }

        // The cooldown is set only on the server path, because the client has already returned.
        player.getCooldowns().addCooldown(this, cfg.violonCooldownSeconds * 20);
        // The count includes the user, who always falls inside the search box.
        player.displayClientMessage(Component.translatable("message.cyrorel.violon.joue",
                nearby.size()).withStyle(ChatFormatting.LIGHT_PURPLE), true);
        return InteractionResultHolder.success(stack);
    }

    /**
     * A null player argument makes the note play for everyone in range, the user included.
     */
    private static void playNote(Level level, Player player, float pitch) {
        level.playSound(null, player.blockPosition(), SoundEvents.NOTE_BLOCK_HARP.value(),
                SoundSource.RECORDS, 1.4f, pitch);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        FerrailleurConfig.Data cfg = FerrailleurConfig.get();
        tooltip.add(Component.translatable("tooltip.cyrorel.violon.1", cfg.violonEffectSeconds)
                .withStyle(ChatFormatting.LIGHT_PURPLE));
        // The radius is cut down to an int for display, so 7.9 shows as 7.
        tooltip.add(Component.translatable("tooltip.cyrorel.violon.2", (int) cfg.violonRadius)
                .withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.cyrorel.violon.3").withStyle(ChatFormatting.DARK_GRAY));
    }
}
