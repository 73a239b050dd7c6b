/*
 * Builds the mod's single creative tab, titled by the itemGroup.cyrorel translation key and shown
 * with the credit item as its icon.
 */
package com.cyrorel.registry;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "cyrorel");

    /**
     * The icon and the contents are given as lambdas, so the item holders are resolved only when
     * the tab is built or displayed, after item registration has run.
     */
    public static final Supplier<CreativeModeTab> CYROREL = TABS.register(
            "cyrorel",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.cyrorel"))
                    .icon(() -> new ItemStack(ModItems.CREDIT_FERRAILLE.get()))
                    .displayItems((params, output) -> {
                        // The three currency items are listed first, in this fixed order. Every
                        // catalogue item follows, in the order ModItems.catalogue returns them.
                        output.accept(ModItems.CREDIT_FERRAILLE.get());
                        output.accept(ModItems.BILLET_FERRAILLE.get());
                        output.accept(ModItems.LIASSE_FERRAILLE.get());
                        for (DeferredItem<?> item : ModItems.catalogue()) {
                            output.accept(item.get());
                        }
                    })
                    .build());

    public static void register(IEventBus modBus) {
        TABS.register(modBus);
    }

    private ModCreativeTabs() {
    }
}
