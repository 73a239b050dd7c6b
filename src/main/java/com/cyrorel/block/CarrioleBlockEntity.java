/*
 * Holds the carriole's 27 item slots and saves them with the block entity's data. The inner
 * container forwards each change to the block entity and checks menu validity against this block
 * entity's position.
 */
package com.cyrorel.block;

import com.cyrorel.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Le chargement de la carriole : 27 cases, gardées avec le bloc. */
public class CarrioleBlockEntity extends BlockEntity {

    private final SimpleContainer container = new SimpleContainer(27) {
        @Override
        public void setChanged() {
            // Forwards the change so that edits made through the chest menu mark the block entity
            // as changed and get saved.
            CarrioleBlockEntity.this.setChanged();
        }

        @Override
        public boolean stillValid(Player player) {
            return Container.stillValidBlockEntity(CarrioleBlockEntity.this, player);
        }
    };

    public CarrioleBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CARRIOLE.get(), pos, state);
    }

    public SimpleContainer getContainer() {
        return container;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, container.getItems(), registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Loads into the existing 27-entry list in place, so the container keeps its size. Only
        // the slots listed in the tag are set.
        ContainerHelper.loadAllItems(tag, container.getItems(), registries);
    }
}
