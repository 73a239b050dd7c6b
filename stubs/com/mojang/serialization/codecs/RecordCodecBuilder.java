// Stand-in for Mojang's DataFixerUpper RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    public RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec.codec();
    }

    private <T> void encodeField(O input, DynamicOps<T> ops, Map<String, T> out) {
        codec.encode(getter.apply(input), ops, out);
    }

    private static <O> RecordCodecBuilder<O, O> build(List<RecordCodecBuilder<O, ?>> fields,
                                                      Function<List<Object>, O> make) {
        return new RecordCodecBuilder<>(Function.identity(), new MapCodec<>() {
            public <T> void encode(O input, DynamicOps<T> ops, Map<String, T> out) {
                fields.forEach(field -> field.encodeField(input, ops, out));
            }

            public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> in) {
                List<Object> values = new ArrayList<>();
                for (RecordCodecBuilder<O, ?> field : fields) {
                    DataResult<?> value = field.codec.decode(ops, in);
                    if (!value.isSuccess()) {
                        return DataResult.error(value.error()::get);
                    }
                    values.add(value.getOrThrow());
                }
                return DataResult.success(make.apply(values));
            }
        });
    }

    @SuppressWarnings("unchecked")
    public static final class Instance<O> {
        private Instance() {
        }

        /**
         * Only two- and five-field groups exist here, while the real Instance offers groups of one
         * to sixteen fields; the instance passed to apply is ignored.
         */
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return (instance, f) -> build(List.of(f1, f2), v -> f.apply((F1) v.get(0), (F2) v.get(1)));
        }

        public <F1, F2, F3, F4, F5> P5<O, F1, F2, F3, F4, F5> group(
                RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5) {
            return (instance, f) -> build(List.of(f1, f2, f3, f4, f5),
                    v -> f.apply((F1) v.get(0), (F2) v.get(1), (F3) v.get(2), (F4) v.get(3), (F5) v.get(4)));
        }
    }

    public interface P2<O, F1, F2> {
        RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<F1, F2, O> function);
    }

    public interface P5<O, F1, F2, F3, F4, F5> {
        RecordCodecBuilder<O, O> apply(Instance<O> instance, Function5<F1, F2, F3, F4, F5, O> function);
    }
}
