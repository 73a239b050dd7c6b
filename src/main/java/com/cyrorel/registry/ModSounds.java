/*
 * Registers the mod's sound events in the vanilla sound registry under "cyrorel". Each entry goes
 * through the private helper, so its registry name and sound id come from the same string. The
 * holders resolve only after register(bus) has attached SOUNDS to the bus and registration has
 * fired.
 */
package com.cyrorel.registry;

import com.cyrorel.CyroRel;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "cyrorel");

    public static final DeferredHolder<SoundEvent, SoundEvent> FERRAILLEUR_AMBIENT = register("ferrailleur_ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> FERRAILLEUR_BABBLE =
            register("ferrailleur_babble");
    public static final DeferredHolder<SoundEvent, SoundEvent> FERRAILLEUR_DEAL = register("ferrailleur_deal");
    public static final DeferredHolder<SoundEvent, SoundEvent> FERRAILLEUR_REFUSE =
            register("ferrailleur_refuse");
    public static final DeferredHolder<SoundEvent, SoundEvent> FERRAILLEUR_HURT = register("ferrailleur_hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> FERRAILLEUR_DEATH =
            register("ferrailleur_death");
    public static final DeferredHolder<SoundEvent, SoundEvent> COIN_JINGLE = register("coin_jingle");

    /**
     * createVariableRangeEvent makes how far the sound is heard scale with playback volume instead
     * of a fixed range; CyroRel.id(name) supplies the id from the same name as the registry entry.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> register(String name) {
        return SOUNDS.register(name, () -> SoundEvent.createVariableRangeEvent(CyroRel.id(name)));
    }

    public static void register(IEventBus bus) {
        SOUNDS.register(bus);
    }

    private ModSounds() {}
}
