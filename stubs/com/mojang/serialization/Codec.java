// Stand-in for Mojang's DataFixerUpper Codec.
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

public interface Codec<A> {
    Codec<Integer> INT = number(Number::intValue);
    Codec<Boolean> BOOL = make((ops, b) -> DataResult.success(ops.createBoolean(b)), DynamicOps::getBooleanValue);
    Codec<String> STRING = make((ops, s) -> DataResult.success(ops.createString(s)), DynamicOps::getStringValue);

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    default Codec<List<A>> listOf() {
        return make((ops, list) -> all(list, a -> encodeStart(ops, a)).map(ops::createList),
                (ops, t) -> ops.getList(t).flatMap(list -> all(list, e -> parse(ops, e))));
    }

    default MapCodec<A> fieldOf(String name) {
        return field(name, null, false);
    }

    /**
     * On encode, this stub writes the field even when it equals the default, unlike
     * DataFixerUpper, which leaves it out.
     */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return field(name, defaultValue, true);
    }

    private MapCodec<A> field(String name, A defaultValue, boolean optional) {
        return new MapCodec<>() {
            public <T> void encode(A input, DynamicOps<T> ops, Map<String, T> out) {
                out.put(name, MapCodec.orThrow(Codec.this.encodeStart(ops, input)));
            }

            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> in) {
                if (!in.containsKey(name)) {
                    return optional ? DataResult.success(defaultValue) : DataResult.error(() -> "No key " + name);
                }
                return Codec.this.parse(ops, in.get(name));
            }
        };
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return comapFlatMap(a -> DataResult.success(to.apply(a)), from);
    }

    default <B> Codec<B> comapFlatMap(Function<? super A, ? extends DataResult<? extends B>> to,
                                      Function<? super B, ? extends A> from) {
        return make((ops, b) -> encodeStart(ops, from.apply(b)),
                (ops, t) -> parse(ops, t).flatMap(a -> to.apply(a).map(b -> (B) b)));
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return make((ops, map) -> all(map.entrySet(), e -> keyCodec.encodeStart(ops, e.getKey())
                        .flatMap(ops::getStringValue)
                        .flatMap(k -> valueCodec.encodeStart(ops, e.getValue()).map(v -> Map.entry(k, v))))
                        .map(entries -> ops.createMap(toMap(entries))),
                (ops, t) -> ops.getMap(t).flatMap(map -> all(map.entrySet(), e -> keyCodec
                        .parse(ops, ops.createString(e.getKey()))
                        .flatMap(k -> valueCodec.parse(ops, e.getValue()).map(v -> Map.entry(k, v))))
                        .map(Codec::toMap)));
    }

    private static <N extends Number> Codec<N> number(Function<Number, N> convert) {
        return make((ops, n) -> DataResult.success(ops.createNumeric(n)), (ops, t) -> ops.getNumberValue(t).map(convert));
    }

    @SuppressWarnings("unchecked")
    private static <A> Codec<A> make(BiFunction<DynamicOps<Object>, A, DataResult<Object>> encode,
                                     BiFunction<DynamicOps<Object>, Object, DataResult<A>> decode) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                return (DataResult<T>) encode.apply((DynamicOps<Object>) ops, input);
            }

            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                return decode.apply((DynamicOps<Object>) ops, input);
            }
        };
    }

    private static <X, Y> DataResult<List<Y>> all(Collection<X> inputs, Function<X, DataResult<Y>> f) {
        List<Y> out = new ArrayList<>();
        for (X input : inputs) {
            DataResult<Y> result = f.apply(input);
            if (!result.isSuccess()) {
                return DataResult.error(result.error()::get);
            }
            out.add(result.getOrThrow());
        }
        return DataResult.success(out);
    }

    private static <K, V> Map<K, V> toMap(List<Map.Entry<K, V>> entries) {
        Map<K, V> map = new LinkedHashMap<>();
        entries.forEach(e -> map.put(e.getKey(), e.getValue()));
        return map;
    }
}
