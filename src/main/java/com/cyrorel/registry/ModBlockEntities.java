/*
 * Registers the carriole block entity type, which is built from CarrioleBlockEntity's constructor
 * and allowed only on the CARRIOLE block.
 */
package com.cyrorel.registry;

import com.cyrorel.block.CarrioleBlockEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "cyrorel");

    /**
     * The supplier calls ModBlocks.CARRIOLE.get(), so it depends on blocks being registered before
     * block entity types are built. build(null) supplies no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CarrioleBlockEntity>> CARRIOLE = BLOCK_ENTITIES.register(
            "carriole",
            () -> BlockEntityType.Builder.of(CarrioleBlockEntity::new, ModBlocks.CARRIOLE.get()).build(null));

    public static void register(IEventBus modBus) {
        BLOCK_ENTITIES.register(modBus);
    }

    private ModBlockEntities() {
    }
}
