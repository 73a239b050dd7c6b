/*
 * Carries the catalogue index of the offer a player wants to buy, from client to server. The type
 * id ties the packet to the handler that ModNetwork registers for it.
 */
package com.cyrorel.network;

import com.cyrorel.CyroRel;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Joueur → serveur : achat d'une offre du catalogue par index. */
public record BuyOfferPayload(int index) implements CustomPacketPayload {

    public static final Type<BuyOfferPayload> TYPE = new Type<>(CyroRel.id("buy_offer"));
    /**
     * VAR_INT writes small indices in one byte. A negative value still round-trips, but it takes
     * five bytes.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, BuyOfferPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, BuyOfferPayload::index,
                    BuyOfferPayload::new
            );

    @Override
    public Type<BuyOfferPayload> type() {
        return TYPE;
    }
}
