// Stand-in for Minecraft's MenuType.
package net.minecraft.world.inventory;

import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.network.*;

public class MenuType<T extends AbstractContainerMenu> {

    public static final MenuType<ChestMenu> GENERIC_9x3 = BuiltInRegistries.MENU.register(
            ResourceLocation.withDefaultNamespace("generic_9x3"), new MenuType<>((id, inv, buf) -> ChestMenu.threeRows(id, inv)));

    private final IContainerFactory<T> factory;

    public MenuType(IContainerFactory<T> factory) {
        this.factory = factory;
    }

    public T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf data) {
        return factory.create(containerId, inventory, data);
    }
}
