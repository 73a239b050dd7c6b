// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import java.util.*;
import net.minecraft.network.*;

public final class ByteBufCodecs {

    public static final StreamCodec<FriendlyByteBuf, Boolean> BOOL =
            StreamCodec.of(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);
    public static final StreamCodec<FriendlyByteBuf, Integer> VAR_INT =
            StreamCodec.of(FriendlyByteBuf::writeVarInt, FriendlyByteBuf::readVarInt);
    public static final StreamCodec<FriendlyByteBuf, String> STRING_UTF8 =
            StreamCodec.of(FriendlyByteBuf::writeUtf, FriendlyByteBuf::readUtf);

    public static <B extends FriendlyByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list(int max) {
        return codec -> StreamCodec.of((buf, values) -> {
            // A list that is too long throws IllegalArgumentException here; Minecraft throws an
            // encoder exception when writing and a decoder exception when reading.
            if (values.size() > max) throw new IllegalArgumentException("Liste trop longue : " + values.size() + " > " + max);
            buf.writeVarInt(values.size());
            for (V value : values) codec.encode(buf, value);
        }, buf -> {
            int size = buf.readVarInt();
            if (size > max) throw new IllegalArgumentException("Liste trop longue : " + size + " > " + max);
            List<V> values = new ArrayList<>(size);
            for (int i = 0; i < size; i++) values.add(codec.decode(buf));
            return values;
        });
    }

    private ByteBufCodecs() {}
}
