/*
 * Registers five custom payloads under one protocol version and wires each one to a handler. The
 * shop state payload flows from server to client and is applied to the client's open Ferrailleur
 * menu. The four action payloads flow from client to server, and each passes through withMenu,
 * which acts only for a server player whose open container is a still-valid FerrailleurMenu. Every
 * handler defers its work with enqueueWork, so menus are touched on the game thread instead of the
 * network thread.
 */
package com.cyrorel.network;

import com.cyrorel.entity.FerrailleurEntity;
import com.cyrorel.menu.FerrailleurMenu;
import com.cyrorel.registry.ModAttachments;
import com.cyrorel.shop.ShopOffer;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Enregistrement des paquets réseau. Deux flux : l'état du shop descend vers le client ;
 * les actions (achat, vente, onglet, change) remontent vers le serveur, qui vérifie le
 * conteneur courant et sa validité avant d'agir.
 */
@EventBusSubscriber(modid = "cyrorel", bus = EventBusSubscriber.Bus.MOD)
public final class ModNetwork {

    /**
     * All payloads below are registered under this version string, and client and server must
     * agree on it for the payloads to be negotiated.
     */
    private static final String PROTOCOL_VERSION = "1";

    private ModNetwork() {
    }

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION);

        registrar.playToClient(ShopStatePayload.TYPE, ShopStatePayload.STREAM_CODEC, ModNetwork::handleShopState);

        registrar.playToServer(BuyOfferPayload.TYPE, BuyOfferPayload.STREAM_CODEC, ModNetwork::handleBuy);
        registrar.playToServer(SellAllPayload.TYPE, SellAllPayload.STREAM_CODEC, ModNetwork::handleSell);
        registrar.playToServer(SwitchTabPayload.TYPE, SwitchTabPayload.STREAM_CODEC, ModNetwork::handleSwitchTab);
        registrar.playToServer(ExchangePayload.TYPE, ExchangePayload.STREAM_CODEC, ModNetwork::handleExchange);
    }

    // --- Serveur → client ---

    /** Envoie l'état du shop (offres + réputation) vers le client du joueur. */
    public static void sendShopState(ServerPlayer player, FerrailleurEntity ferrailleur, List<ShopOffer> offers) {
        // Reputation is read from the player's attachment at the moment of sending, so the client
        // receives the value as of this call together with the given offers.
        PacketDistributor.sendToPlayer(player,
                new ShopStatePayload(offers, ModAttachments.getReputation(player)));
    }

    private static void handleShopState(ShopStatePayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // If the client has already closed the menu or switched to another one, the state is
            // dropped without any reply.
            if (context.player().containerMenu instanceof FerrailleurMenu menu) {
                menu.applyShopState(payload.offers(), payload.reputation());
            }
        });
    }

    // --- Client → serveur (revalidés côté serveur) ---

    private static void handleBuy(BuyOfferPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> withMenu(context, (player, menu) -> menu.doBuy(player, payload.index())));
    }

    private static void handleSell(SellAllPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> withMenu(context, (player, menu) -> menu.doSell(player)));
    }

    private static void handleSwitchTab(SwitchTabPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> withMenu(context, (player, menu) -> menu.setTab(payload.tab())));
    }

    private static void handleExchange(ExchangePayload payload, IPayloadContext context) {
        context.enqueueWork(() -> withMenu(context, (player, menu) -> menu.doExchange(player, payload.consolidate())));
    }

    /**
     * Shared guard for every client action. The menu is taken from the server's own record of the
     * player, not from the packet, and stillValid rejects a menu the player may no longer use. If
     * any check fails, the action is skipped silently.
     */
    private static void withMenu(IPayloadContext context, MenuAction action) {
        if (context.player() instanceof ServerPlayer player
                && player.containerMenu instanceof FerrailleurMenu menu
                && menu.stillValid(player)) {
            action.run(player, menu);
        }
    }

    /**
     * Lets withMenu hand both the typed server player and the typed menu to each action lambda.
     */
    @FunctionalInterface
    private interface MenuAction {
        void run(ServerPlayer player, FerrailleurMenu menu);
    }
}
