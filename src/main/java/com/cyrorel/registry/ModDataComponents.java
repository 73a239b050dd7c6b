/*
 * Declares the mod's item data components, all in one deferred register. Each component is saved
 * with the item stack through a codec and synchronised to clients through a stream codec. Three
 * are boolean flags, one is an integer counter, and two store a dimension together with a block
 * position.
 */
package com.cyrorel.registry;

import com.mojang.serialization.Codec;

import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModDataComponents {

    public static final DeferredRegister.DataComponents COMPONENTS =
            DeferredRegister.createDataComponents("cyrorel");

    /**
     * A stack without this component has no value at all, which is not the same as a stored false.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> RING_ACTIVE = COMPONENTS.registerComponentType(
            "ring_active",
            builder -> builder.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));

    /**
     * Codec.INT stores the full value when the stack is saved, while VAR_INT keeps small counts to
     * one byte on the network.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> LUCKY_PROCS = COMPONENTS.registerComponentType(
            "lucky_procs",
            builder -> builder.persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT));

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> AUTO_SORT = COMPONENTS.registerComponentType(
            "auto_sort",
            builder -> builder.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));

    /**
     * GlobalPos keeps the dimension key alongside the position, so a stored target still says
     * which level it belongs to.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<GlobalPos>> PATRIN_TARGET = COMPONENTS.registerComponentType(
            "patrin_target",
            builder -> builder.persistent(GlobalPos.CODEC).networkSynchronized(GlobalPos.STREAM_CODEC));

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<GlobalPos>> CHAKRA_ANCHOR = COMPONENTS.registerComponentType(
            "chakra_anchor",
            builder -> builder.persistent(GlobalPos.CODEC).networkSynchronized(GlobalPos.STREAM_CODEC));

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> MAGNET_ACTIVE = COMPONENTS.registerComponentType(
            "magnet_active",
            builder -> builder.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));

    /**
     * Attaches the register to the mod bus. The holders above resolve only after its registration
     * event has run.
     */
    public static void register(IEventBus modBus) {
        COMPONENTS.register(modBus);
    }

    private ModDataComponents() {
    }
}
