/*
 * Client-only hooks on the mod bus that connect the Ferrailleur entity and the mod's two menus to
 * their visuals. They register the model layer, the entity renderer, and a screen factory for each
 * menu type.
 */
package com.cyrorel.client;

import com.cyrorel.CyroRel;
import com.cyrorel.client.model.FerrailleurModel;
import com.cyrorel.client.renderer.FerrailleurRenderer;
import com.cyrorel.client.screen.FerrailleurScreen;
import com.cyrorel.client.screen.SacScreen;
import com.cyrorel.registry.ModEntities;
import com.cyrorel.registry.ModMenus;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Dist.CLIENT keeps these handlers from loading on a dedicated server, where the renderer and
 * screen classes are not available.
 */
@EventBusSubscriber(modid = CyroRel.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {

    /**
     * Never instantiated; the event bus calls only the static handlers.
     */
    private ClientSetup() {
    }

    @SubscribeEvent
    public static void onRegisterLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(FerrailleurModel.LAYER, FerrailleurModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The renderer is bound to the registered entity type, which is resolved through get()
        // when this event fires.
        event.registerEntityRenderer(ModEntities.FERRAILLEUR.get(), FerrailleurRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterScreens(RegisterMenuScreensEvent event) {
        // Each time the client opens this menu type, a new screen is built from its menu, player
        // inventory and title.
        event.register(ModMenus.FERRAILLEUR.get(),
                (menu, inventory, title) -> new FerrailleurScreen(menu, inventory, title));
        event.register(ModMenus.SAC.get(),
                (menu, inventory, title) -> new SacScreen(menu, inventory, title));
    }
}
