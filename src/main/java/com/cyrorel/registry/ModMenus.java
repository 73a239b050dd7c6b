/*
 * Registers the two menu types, built from FerrailleurMenu::new and SacMenu::new, in the vanilla
 * menu registry under "cyrorel"; they exist only once register(bus) has attached MENUS to the bus.
 */
package com.cyrorel.registry;

import com.cyrorel.menu.FerrailleurMenu;
import com.cyrorel.menu.SacMenu;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(BuiltInRegistries.MENU, "cyrorel");

    /**
     * IMenuTypeExtension.create gives the client-side constructor an extra byte buffer sent along
     * when the menu is opened.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<FerrailleurMenu>> FERRAILLEUR =
            MENUS.register("ferrailleur", () -> IMenuTypeExtension.create(FerrailleurMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<SacMenu>> SAC =
            MENUS.register("sac_a_ferraille", () -> IMenuTypeExtension.create(SacMenu::new));

    public static void register(IEventBus bus) {
        MENUS.register(bus);
    }

    private ModMenus() {}
}
