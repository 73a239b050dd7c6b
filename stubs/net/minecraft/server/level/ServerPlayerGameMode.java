// Stand-in for Minecraft's ServerPlayerGameMode: the player's clicks, as the game handles them.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.level.*;

public class ServerPlayerGameMode {

    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        if (stack.isEmpty() || player.getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
        int count = stack.getCount();
        InteractionResultHolder<ItemStack> result = stack.getItem().use(level, player, hand);
        ItemStack after = result.getObject();
        if (after != stack || after.getCount() != count) player.setItemInHand(hand, after.isEmpty() ? ItemStack.EMPTY : after);
        return result.getResult();
    }

    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand,
                                       BlockHitResult hit) {
        BlockState state = level.getBlockState(hit.getBlockPos());
        // Crouching always skips the block here, unlike Minecraft, which still uses the block when
        // both hands are empty.
        if (!player.isShiftKeyDown()) {
            InteractionResult result = state.getBlock().use(state, level, hit.getBlockPos(), player, hit);
            if (result.consumesAction()) return result;
        }
        if (stack.isEmpty() || player.getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
        InteractionResult result = stack.getItem().useOn(new UseOnContext(player, hand, hit));
        if (stack.isEmpty()) player.setItemInHand(hand, ItemStack.EMPTY);
        return result;
    }

    /**
     * No game mode, harvest check or break event applies here: any non-air block drops its loot,
     * and the tool always loses one durability point.
     */
    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = player.serverLevel();
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) return false;
        ItemStack tool = player.getItemBySlot(EquipmentSlot.MAINHAND);
        BlockEntity blockEntity = level.getBlockEntity(pos);
        List<ItemEntity> drops = new ArrayList<>();
        for (ItemStack drop : Block.getDrops(state, level, pos, blockEntity, player, tool)) {
            ItemEntity item = new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, drop);
            item.setDefaultPickUpDelay();
            drops.add(item);
        }
        level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        BlockDropsEvent event = NeoForge.EVENT_BUS.post(new BlockDropsEvent(level, pos, state, blockEntity, drops, player, tool));
        if (!event.isCanceled()) {
            for (ItemEntity drop : event.getDrops()) level.addFreshEntity(drop);
        }
        tool.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
        if (tool.isEmpty()) player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        return true;
    }
}
