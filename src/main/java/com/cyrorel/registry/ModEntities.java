/*
 * Registers the Ferrailleur entity type, which is created through FerrailleurEntity's constructor
 * in the creature category.
 */
package com.cyrorel.registry;

import com.cyrorel.entity.FerrailleurEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The type uses a 0.6 by 1.95 block hitbox with eyes at 1.74, and clients track the entity within
 * a range of 10 chunks. The plain id string given to build is used for data-fixer lookup.
 */
public final class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "cyrorel");

    /** Le Ferrailleur : créature insensible au feu, de la taille d'un villageois. */
    public static final DeferredHolder<EntityType<?>, EntityType<FerrailleurEntity>> FERRAILLEUR = ENTITY_TYPES.register(
            "ferrailleur",
            () -> EntityType.Builder.of(FerrailleurEntity::new, MobCategory.CREATURE)
                    .sized(0.6F, 1.95F)
                    .eyeHeight(1.74F)
                    .fireImmune()
                    .clientTrackingRange(10)
                    .build("ferrailleur"));

    /**
     * The mod bus must receive this register, or the FERRAILLEUR holder is never bound.
     */
    public static void register(IEventBus modBus) {
        ENTITY_TYPES.register(modBus);
    }

    private ModEntities() {
    }
}
