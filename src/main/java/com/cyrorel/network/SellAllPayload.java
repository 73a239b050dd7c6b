/*
 * Asks the server to sell everything on the counter. The payload has no fields, so the unit codec
 * writes no bytes and every decode returns the shared INSTANCE.
 */
package com.cyrorel.network;

import com.cyrorel.CyroRel;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Joueur → serveur : vente de tout le comptoir. */
public record SellAllPayload() implements CustomPacketPayload {

    public static final SellAllPayload INSTANCE = new SellAllPayload();

    public static final Type<SellAllPayload> TYPE = new Type<>(CyroRel.id("sell_all"));
    public static final StreamCodec<RegistryFriendlyByteBuf, SellAllPayload> STREAM_CODEC =
            StreamCodec.unit(INSTANCE);

    @Override
    public Type<SellAllPayload> type() {
        return TYPE;
    }
}
