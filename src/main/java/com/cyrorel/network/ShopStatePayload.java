/*
 * Sends the Ferrailleur's offer list and the player's reputation from server to client in one
 * packet, so the open menu can refresh both at once. The codec writes the offers through
 * ShopOffer's list codec and then the reputation as a variable-length int, and it decodes them in
 * that same order.
 */
package com.cyrorel.network;

import com.cyrorel.CyroRel;
import com.cyrorel.shop.ShopOffer;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Serveur → client : offres du Ferrailleur et réputation du joueur. */
public record ShopStatePayload(List<ShopOffer> offers, int reputation) implements CustomPacketPayload {

    public static final Type<ShopStatePayload> TYPE = new Type<>(CyroRel.id("shop_state"));
    public static final StreamCodec<RegistryFriendlyByteBuf, ShopStatePayload> STREAM_CODEC =
            StreamCodec.composite(
                    ShopOffer.LIST_STREAM_CODEC, ShopStatePayload::offers,
                    ByteBufCodecs.VAR_INT, ShopStatePayload::reputation,
                    ShopStatePayload::new
            );

    @Override
    public Type<ShopStatePayload> type() {
        return TYPE;
    }
}
