// Stand-in for Mojang's DataFixerUpper MapCodec.
package com.mojang.serialization;

import com.mojang.serialization.codecs.*;
import java.util.*;
import java.util.function.*;

public abstract class MapCodec<A> {
    /**
     * Encoding here writes into a plain map keyed by strings and decoding reads one, whereas the
     * real MapCodec works through a RecordBuilder and MapLike.
     */
    public abstract <T> void encode(A input, DynamicOps<T> ops, Map<String, T> out);

    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> in);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(getter, this);
    }

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                Map<String, T> out = new LinkedHashMap<>();
                try {
                    self.encode(input, ops, out);
                } catch (EncodeError e) {
                    return DataResult.error(e::getMessage);
                }
                return DataResult.success(ops.createMap(out));
            }

            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(in -> self.decode(ops, in));
            }
        };
    }

    static <T> T orThrow(DataResult<T> result) {
        if (!result.isSuccess()) {
            throw new EncodeError(result.error().get());
        }
        return result.getOrThrow();
    }

    private static final class EncodeError extends RuntimeException {
        EncodeError(String message) {
            super(message);
        }
    }
}
