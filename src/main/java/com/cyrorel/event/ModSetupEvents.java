/*
 * Sets the mod up on two buses. The MOD-bus class registers the Ferrailleur's attributes and the
 * data generators for recipes and advancements. The game-bus class registers an operator-only
 * /ferrailleur reload command that reloads the config and reports how many ore values it now
 * holds.
 */
package com.cyrorel.event;

import com.cyrorel.config.FerrailleurConfig;
import com.cyrorel.data.ModRecipeProvider;
import com.cyrorel.entity.FerrailleurEntity;
import com.cyrorel.registry.ModEntities;

import java.util.List;

import net.minecraft.commands.Commands;
import net.minecraft.data.DataGenerator;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.data.AdvancementProvider;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

/**
 * Événements de mise en place du mod : attributs d'entités (bus MOD) et
 * commandes (bus de jeu).
 */
public final class ModSetupEvents {

    private ModSetupEvents() {
    }

    /** Attributs d'entités — bus MOD. */
    @EventBusSubscriber(modid = "cyrorel", bus = EventBusSubscriber.Bus.MOD)
    public static final class ModBus {

        private ModBus() {
        }

        @SubscribeEvent
        public static void onAttributeCreation(EntityAttributeCreationEvent event) {
            // The entity type gets the attribute set built from
            // FerrailleurEntity.createAttributes.
            event.put(ModEntities.FERRAILLEUR.get(), FerrailleurEntity.createAttributes().build());
        }

        /** Données générées : les recettes et les advancements du mod. */
        @SubscribeEvent
        public static void onGatherData(GatherDataEvent event) {
            DataGenerator generator = event.getGenerator();
            // Both providers run only when server data is being generated.
            generator.addProvider(event.includeServer(),
                    new ModRecipeProvider(generator.getPackOutput(), event.getLookupProvider()));
            // The data-generation ModAdvancements is fully qualified because
            // com.cyrorel.event.ModAdvancements has the same simple name in this package.
            generator.addProvider(event.includeServer(), new AdvancementProvider(generator.getPackOutput(),
                    event.getLookupProvider(), event.getExistingFileHelper(),
                    List.of(new com.cyrorel.data.ModAdvancements())));
        }
    }

    /** Commandes — bus de jeu. */
    @EventBusSubscriber(modid = "cyrorel")
    public static final class GameBus {

        private GameBus() {
        }

        @SubscribeEvent
        public static void onRegisterCommands(RegisterCommandsEvent event) {
            // Permission level 2 keeps the command to operators.
            var root = Commands.literal("ferrailleur")
                    .requires(source -> source.hasPermission(2))
                    .then(Commands.literal("reload").executes(context -> {
                        FerrailleurConfig.load();
                        // The reply is built after load, so the count is taken from the newly
                        // loaded config. Passing true also sends the message to other operators
                        // and to the log.
                        context.getSource().sendSuccess(
                                () -> Component.translatable(
                                        "command.cyrorel.reload",
                                        FerrailleurConfig.get().oreValues.size()),
                                true);
                        // Returns 1 as the command's success result.
                        return 1;
                    }));
            event.getDispatcher().register(root);
        }
    }
}
