/*
 * Turns the item into a waypoint marker stored on the stack as a data component holding a
 * dimension and a block position. Using it on a block writes that component, or removes it while
 * sneaking. Using it in the air reads it back and, on the server, reports the rounded distance and
 * the main compass direction from the player. The glint and the extra tooltip line both depend
 * only on whether the component is present, so every path that sets or removes it also changes how
 * the item looks.
 */
package com.cyrorel.item;

import com.cyrorel.registry.ModDataComponents;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Le Patrin : un vrai <strong>wayfinder</strong>.
 * <ul>
 *   <li><b>Clic droit sur un bloc</b> : l'aiguille se cale sur une position dans la
 *       dimension courante. Accroupi (shift) : efface l'aiguille.</li>
 *   <li><b>Clic droit dans le vide</b> : indique distance + direction du cap.</li>
 *   <li><b>Glint</b> : un Patrin "calé" brille, comme une boussole verrouillée.</li>
 * </ul>
 */
public class PatrinItem extends Item {

    public PatrinItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Player player = ctx.getPlayer();
        Level level = ctx.getLevel();
        ItemStack stack = ctx.getItemInHand();
        // With no player in the context the click is passed on and the stack is left unchanged.
        if (player == null) return InteractionResult.PASS;

        if (player.isShiftKeyDown()) {
            // Removal runs on both client and server, so the held stack loses its glint at once.
            // The chat line is sent only from the server, so the player sees it once.
            stack.remove(ModDataComponents.PATRIN_TARGET.get());
            if (!level.isClientSide) {
                player.displayClientMessage(Component.translatable("message.cyrorel.patrin.efface")
                        .withStyle(ChatFormatting.GRAY), true);
            }
            // A null player argument makes the sound play for everyone nearby, the user included.
            level.playSound(null, player.blockPosition(), SoundEvents.GRASS_BREAK,
                    SoundSource.PLAYERS, 0.7f, 1.2f);
            return InteractionResult.sidedSuccess(level.isClientSide);
        }

        // The marked spot is the block above the clicked face's block. Clicking (10, 64, -3)
        // stores (10, 65, -3).
        BlockPos target = ctx.getClickedPos().above();
        // This overwrites any earlier target, even one in another dimension.
        stack.set(ModDataComponents.PATRIN_TARGET.get(), GlobalPos.of(level.dimension(), target));
        if (!level.isClientSide) {
            player.displayClientMessage(Component.translatable("message.cyrorel.patrin.pose",
                    target.getX(), target.getY(), target.getZ()).withStyle(ChatFormatting.GREEN), true);
        }
        level.playSound(null, target, SoundEvents.GRASS_PLACE, SoundSource.PLAYERS, 0.8f, 1.1f);
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        GlobalPos target = stack.get(ModDataComponents.PATRIN_TARGET.get());
        // The client only acknowledges the use. The lookup, the checks and every message happen on
        // the server.
        if (level.isClientSide) return InteractionResultHolder.sidedSuccess(stack, true);

        if (target == null) {
            player.displayClientMessage(Component.translatable("message.cyrorel.patrin.vide")
                    .withStyle(ChatFormatting.GRAY), true);
            return InteractionResultHolder.success(stack);
        }
        // A target in another dimension only produces a warning, because the two positions cannot
        // be compared.
        if (!target.dimension().equals(level.dimension())) {
            player.displayClientMessage(Component.translatable("message.cyrorel.patrin.ailleurs")
                    .withStyle(ChatFormatting.RED), true);
            return InteractionResultHolder.success(stack);
        }

        BlockPos pos = target.pos();
        // This is the straight 3D distance between block coordinates, rounded. A target at (10,
        // 65, 0) with the player at block (13, 65, 4) gives a squared distance of 25, so 5.
        int distance = (int) Math.round(Math.sqrt(pos.distSqr(player.blockPosition())));
        player.displayClientMessage(Component.translatable("message.cyrorel.patrin.trouve",
                distance, cardinal(player, pos)).withStyle(ChatFormatting.GOLD), true);
        level.playSound(null, player.blockPosition(), SoundEvents.NOTE_BLOCK_BELL.value(),
                SoundSource.PLAYERS, 0.6f, 1.6f);
        return InteractionResultHolder.success(stack);
    }

    /**
     * The direction compares the target block's centre with the player's exact position and
     * ignores height. Positive x counts as east and positive z as south.
     */
    private static Component cardinal(Player player, BlockPos target) {
        double dx = target.getX() + 0.5 - player.getX();
        double dz = target.getZ() + 0.5 - player.getZ();
        // Within 1.5 blocks on both horizontal axes the target counts as here, whatever the height
        // difference.
        if (Math.abs(dx) < 1.5 && Math.abs(dz) < 1.5) {
            return Component.translatable("message.cyrorel.direction.ici");
        }
        // The larger horizontal offset decides the direction. An offset of -4.2 on x and 2 on z
        // gives west. Equal offsets fall through to north or south.
        if (Math.abs(dx) > Math.abs(dz)) {
            return Component.translatable(dx > 0 ? "message.cyrorel.direction.est"
                    : "message.cyrorel.direction.ouest");
        }
        return Component.translatable(dz > 0 ? "message.cyrorel.direction.sud"
                : "message.cyrorel.direction.nord");
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // The glint shows whenever a target is stored, even when that target is in another
        // dimension.
        return stack.has(ModDataComponents.PATRIN_TARGET.get());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.cyrorel.patrin.1").withStyle(ChatFormatting.GREEN));
        tooltip.add(Component.translatable("tooltip.cyrorel.patrin.2").withStyle(ChatFormatting.DARK_GRAY));
        GlobalPos target = stack.get(ModDataComponents.PATRIN_TARGET.get());
        // Only the coordinates are listed. The stored dimension is not shown.
        if (target != null) {
            BlockPos pos = target.pos();
            tooltip.add(Component.translatable("tooltip.cyrorel.patrin.3", pos.getX(), pos.getY(), pos.getZ())
                    .withStyle(ChatFormatting.GRAY));
        }
    }
}
