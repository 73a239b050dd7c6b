// Stand-in for NeoForge's PacketDistributor: the payload goes through its StreamCodec to the other side's handler.
package net.neoforged.neoforge.network;

import io.netty.buffer.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.network.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.network.registration.*;

public final class PacketDistributor {

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Minecraft minecraft = Minecraft.getInstance();
        // Delivers only to the in-process client whose server player this is; NeoForge sends over
        // that player's connection.
        if (minecraft != null && minecraft.player != null && minecraft.player.server() == player) {
            deliver(PayloadRegistrar.TO_CLIENT, payload, minecraft.player);
        }
    }

    public static void sendToServer(CustomPacketPayload payload) {
        ServerPlayer player = Minecraft.getInstance().player.server();
        deliver(PayloadRegistrar.TO_SERVER, payload, player);
        if (player.containerMenu != null) player.containerMenu.broadcastChanges();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(Map<ResourceLocation, PayloadRegistrar.Registration<?>> handlers,
                                CustomPacketPayload payload, Player receiver) {
        ResourceLocation id = payload.type().id();
        PayloadRegistrar.Registration registration = handlers.get(id);
        if (registration == null) throw new IllegalStateException("Pas de gestionnaire pour le paquet " + id);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), receiver.registryAccess());
        registration.codec().encode(buf, payload);
        Object decoded = registration.codec().decode(buf);
        if (buf.readableBytes() > 0) throw new IllegalStateException("Paquet " + id + " : " + buf.readableBytes() + " octets non lus");
        // The handler runs at once on the calling thread; NeoForge queues it on the receiving
        // side.
        registration.handler().handle((CustomPacketPayload) decoded, () -> receiver);
    }

    private PacketDistributor() {}
}
