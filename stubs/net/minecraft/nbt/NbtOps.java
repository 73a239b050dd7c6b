// Stand-in for Minecraft's NbtOps.
package net.minecraft.nbt;

import com.mojang.serialization.*;
import java.util.*;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    private NbtOps() {
    }

    /**
     * This stub gives an empty compound, unlike Minecraft, which gives the end tag.
     */
    public Tag empty() {
        return new CompoundTag();
    }

    /**
     * This stub picks a tag by the number's class and narrows shorts to a byte tag; Minecraft's
     * createNumeric gives a double tag for any number.
     */
    public Tag createNumeric(Number value) {
        return value instanceof Integer i ? IntTag.valueOf(i)
                : value instanceof Long l ? LongTag.valueOf(l)
                : value instanceof Float f ? FloatTag.valueOf(f)
                : value instanceof Byte || value instanceof Short ? ByteTag.valueOf(value.byteValue())
                : DoubleTag.valueOf(value.doubleValue());
    }

    public Tag createString(String value) {
        return StringTag.valueOf(value);
    }

    public Tag createBoolean(boolean value) {
        return ByteTag.valueOf((byte) (value ? 1 : 0));
    }

    public Tag createList(List<Tag> values) {
        ListTag list = new ListTag();
        values.forEach(list::add);
        return list;
    }

    public Tag createMap(Map<String, Tag> values) {
        CompoundTag tag = new CompoundTag();
        values.forEach(tag::put);
        return tag;
    }

    public DataResult<Number> getNumberValue(Tag input) {
        return input instanceof NumericTag tag ? DataResult.success(tag.getAsNumber()) : fail("a number", input);
    }

    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag tag ? DataResult.success(tag.getAsString()) : fail("a string", input);
    }

    public DataResult<Boolean> getBooleanValue(Tag input) {
        return getNumberValue(input).map(n -> n.doubleValue() != 0);
    }

    public DataResult<List<Tag>> getList(Tag input) {
        if (!(input instanceof ListTag list)) {
            return fail("a list", input);
        }
        List<Tag> out = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            out.add(list.get(i));
        }
        return DataResult.success(out);
    }

    public DataResult<Map<String, Tag>> getMap(Tag input) {
        if (!(input instanceof CompoundTag tag)) {
            return fail("a map", input);
        }
        Map<String, Tag> out = new LinkedHashMap<>();
        tag.getAllKeys().forEach(key -> out.put(key, tag.get(key)));
        return DataResult.success(out);
    }

    private static <R> DataResult<R> fail(String expected, Tag input) {
        return DataResult.error(() -> "Not " + expected + ": " + input);
    }
}
