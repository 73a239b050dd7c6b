package com.cyrorel.network;

import com.cyrorel.CyroRel;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Joueur → serveur : opération de change.
 * <ul>
 *   <li>{@code true}  — consolider l'argent du joueur.</li>
 *   <li>{@code false} — fractionner l'argent du joueur.</li>
 * </ul>
 */
public record ExchangePayload(boolean consolidate) implements CustomPacketPayload {

    public static final Type<ExchangePayload> TYPE = new Type<>(CyroRel.id("exchange"));

    /**
     * The whole payload is one BOOL. If the field type changes or fields are added, the wire
     * layout changes, so raise PROTOCOL_VERSION in ModNetwork with it.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ExchangePayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.BOOL, ExchangePayload::consolidate,
                    ExchangePayload::new
            );

    @Override
    public Type<ExchangePayload> type() {
        return TYPE;
    }
}
