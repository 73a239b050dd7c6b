/*
 * Defines the mod's armor materials in a deferred register that is filled from the mod event bus
 * during registration.
 */
package com.cyrorel.registry;

import com.cyrorel.CyroRel;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * DIKLO is a holder created by the register, so it resolves only after the armor material registry
 * event has run.
 */
public final class ModArmorMaterials {

    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS =
            DeferredRegister.create(Registries.ARMOR_MATERIAL, "cyrorel");

    /**
     * Bonnet en diklò : seulement la tête (défense 2), enchantabilité 15, réparable avec de la
     * ficelle, ni robustesse ni résistance au recul.
     */
    public static final Holder<ArmorMaterial> DIKLO = ARMOR_MATERIALS.register("diklo",
            () -> new ArmorMaterial(
                    Map.of(ArmorItem.Type.HELMET, 2),
                    15,
                    SoundEvents.ARMOR_EQUIP_LEATHER,
                    () -> Ingredient.of(Items.STRING),
                    List.of(new ArmorMaterial.Layer(CyroRel.id("diklo"))),
                    0.0F,
                    0.0F));

    /**
     * Hooks the deferred register onto the mod bus so that DIKLO is actually created. Without this
     * call, its holder stays unbound and any lookup through it fails.
     */
    public static void register(IEventBus modBus) {
        ARMOR_MATERIALS.register(modBus);
    }

    private ModArmorMaterials() {
    }
}
