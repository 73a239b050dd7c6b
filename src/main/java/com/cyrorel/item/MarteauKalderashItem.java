/*
 * Implements a pickaxe that changes the oxidation stage of weathering copper when used on it. A
 * normal click resets the block to its unoxidized stage, and a sneaking click advances it by one
 * stage. useOn picks the transform and returns PASS when it does not apply. Otherwise the server
 * replaces the block, plays a sound and charges one durability point, while the particle event
 * runs on both sides.
 */
package com.cyrorel.item;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Le Marteau kalderash : une pioche qui, en clic droit sur du cuivre, gratte toute
 * l'oxydation d'un coup, ou, accroupi, ajoute une étape d'oxydation (patine).
 */
public class MarteauKalderashItem extends PickaxeItem {

    public MarteauKalderashItem(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        Player player = context.getPlayer();
        // With no player, the hammer always scrapes.
        boolean patina = player != null && player.isShiftKeyDown();

        Optional<BlockState> result = patina ? oxidizeOneStep(state) : scrapeClean(state);
        // Non-copper blocks, copper that is already clean and copper at its last oxidation stage
        // all yield empty, so the click passes.
        if (result.isEmpty()) return InteractionResult.PASS;

        if (!level.isClientSide) {
            // Only the server changes the block; setBlockAndUpdate sends the change to neighbours
            // and clients.
            level.setBlockAndUpdate(pos, result.get());
            level.playSound(null, pos,
                    patina ? SoundEvents.AXE_WAX_OFF : SoundEvents.AXE_SCRAPE,
                    SoundSource.BLOCKS, 1.0f, patina ? 0.8f : 1.1f);
            if (player != null) {
                context.getItemInHand().hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
            }
        }
        level.levelEvent(player, 3005, pos, 0); // particules de grattage
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    /**
     * Ramène un cuivre oxydé à son état sans oxydation ; rien si le bloc n'est pas oxydé.
     */
    private static Optional<BlockState> scrapeClean(BlockState state) {
        // getPrevious is empty for an unoxidized or non-weathering block, which is how a clean
        // block is detected. getFirst then returns the earliest stage with the block's properties
        // kept.
        if (WeatheringCopper.getPrevious(state).isEmpty()) return Optional.empty();
        return Optional.of(WeatheringCopper.getFirst(state));
    }

    private static Optional<BlockState> oxidizeOneStep(BlockState state) {
        // Maps the next-stage block onto the current state's properties, so facing, stair shape
        // and slab type are kept.
        return WeatheringCopper.getNext(state.getBlock()).map(block -> block.withPropertiesOf(state));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.cyrorel.marteau.1").withStyle(ChatFormatting.GOLD));
        tooltip.add(Component.translatable("tooltip.cyrorel.marteau.2").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.cyrorel.marteau.3").withStyle(ChatFormatting.DARK_GRAY));
    }
}
