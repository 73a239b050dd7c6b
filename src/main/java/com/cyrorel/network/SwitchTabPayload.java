/*
 * Sends the index of the shop tab the player picked to the server, where ModNetwork passes it to
 * the open menu's setTab. The index is encoded as a variable-length int, which costs one byte for
 * values from 0 up to 127.
 */
package com.cyrorel.network;

import com.cyrorel.CyroRel;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Joueur → serveur : changement d'onglet du shop (index de l'onglet). */
public record SwitchTabPayload(int tab) implements CustomPacketPayload {

    public static final Type<SwitchTabPayload> TYPE = new Type<>(CyroRel.id("switch_tab"));
    public static final StreamCodec<RegistryFriendlyByteBuf, SwitchTabPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, SwitchTabPayload::tab,
                    SwitchTabPayload::new
            );

    @Override
    public Type<SwitchTabPayload> type() {
        return TYPE;
    }
}
