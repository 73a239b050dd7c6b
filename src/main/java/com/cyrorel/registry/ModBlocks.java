/*
 * Registers the carriole block in the cyrorel namespace through a deferred register. That register
 * must be attached to the mod event bus by calling register.
 */
package com.cyrorel.registry;

import com.cyrorel.block.CarrioleBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("cyrorel");

    /** La carriole : un coffre de 27 cases sur roues. */
    public static final DeferredBlock<CarrioleBlock> CARRIOLE =
            BLOCKS.registerBlock("carriole", CarrioleBlock::new, BlockBehaviour.Properties.of());

    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
    }

    private ModBlocks() {
    }
}
