package com.cyrorel.registry;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Attachments du mod. La réputation vit sur le joueur, sérialisée et conservée à la mort.
 */
public final class ModAttachments {

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "cyrorel");

    /**
     * Players with no stored value read 0. serialize saves the value with the player, and
     * copyOnDeath carries it over to the respawned player, so reputation survives death.
     */
    public static final Supplier<AttachmentType<Integer>> REPUTATION =
            ATTACHMENT_TYPES.register("reputation",
                    () -> AttachmentType.builder(() -> 0)
                            .serialize(Codec.INT)
                            .copyOnDeath()
                            .build());

    /** Réputation courante du joueur (0 = minimum). */
    public static int getReputation(Player player) {
        return player.getData(REPUTATION);
    }

    /** Ajoute des points de réputation (plancher 0, jamais de négatif). */
    public static void addReputation(Player player, int amount) {
        // Negative amounts lower the reputation but stop at 0. For example, 3 plus -5 stores 0.
        player.setData(REPUTATION, Math.max(0, player.getData(REPUTATION) + amount));
    }

    public static void register(IEventBus modBus) {
        ATTACHMENT_TYPES.register(modBus);
    }

    private ModAttachments() {
    }
}
