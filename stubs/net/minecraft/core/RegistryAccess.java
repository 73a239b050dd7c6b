// Stand-in for Minecraft's RegistryAccess: every registry of the game, built-in or loaded.
package net.minecraft.core;

import com.mojang.serialization.*;
import net.minecraft.resources.*;

public class RegistryAccess implements HolderLookup.Provider {

    public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<T>> key) {
        return Registry.byKey(key);
    }

    public <T> RegistryOps<T> createSerializationContext(DynamicOps<T> ops) {
        return new RegistryOps<>(ops, this);
    }
}
