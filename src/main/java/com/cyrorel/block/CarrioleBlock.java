/*
 * Defines a block that owns a CarrioleBlockEntity and exposes that entity's 27-slot container.
 * Using the block with an empty hand opens the game's three-row chest menu over the container, and
 * replacing the block with another scatters the contents. The items live in the block entity, so
 * both paths look it up by position and do nothing if the entity there is of another type.
 */
package com.cyrorel.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * La carriole du ferrailleur : clic droit pour ouvrir ses 27 cases (menu de coffre du jeu) ;
 * cassée, elle répand son chargement.
 */
public class CarrioleBlock extends Block implements EntityBlock {

    public CarrioleBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CarrioleBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hitResult) {
        // The menu opens only on the server. The client just returns success, which lets the hand
        // swing.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof CarrioleBlockEntity carriole) {
            player.openMenu(new SimpleMenuProvider(
                    (id, inventory, p) -> ChestMenu.threeRows(id, inventory, carriole.getContainer()),
                    Component.translatable("container.cyrorel.carriole")));
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Drops the items only when the block becomes a different block, so a state change of the
        // same block keeps its items. super.onRemove runs afterwards, because it removes the block
        // entity.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof CarrioleBlockEntity carriole) {
            Containers.dropContents(level, pos, carriole.getContainer());
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
