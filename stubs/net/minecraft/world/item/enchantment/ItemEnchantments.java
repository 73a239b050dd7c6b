// Stand-in for Minecraft's ItemEnchantments.
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.resources.*;

public final class ItemEnchantments {

    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());

    public static final Codec<ItemEnchantments> CODEC = Codec.unboundedMap(ResourceLocation.CODEC, Codec.INT).xmap(
            map -> {
                Map<Holder<Enchantment>, Integer> levels = new LinkedHashMap<>();
                map.forEach((id, level) -> levels.put(holder(id), level));
                return new ItemEnchantments(levels);
            },
            enchantments -> {
                Map<ResourceLocation, Integer> map = new LinkedHashMap<>();
                enchantments.levels.forEach((holder, level) -> map.put(id(holder), level));
                return map;
            });

    public static final StreamCodec<RegistryFriendlyByteBuf, ItemEnchantments> STREAM_CODEC = StreamCodec.of(
            (buf, enchantments) -> {
                buf.writeVarInt(enchantments.levels.size());
                enchantments.levels.forEach((holder, level) -> {
                    buf.writeUtf(id(holder).toString());
                    buf.writeVarInt(level);
                });
            },
            buf -> {
                Map<Holder<Enchantment>, Integer> levels = new LinkedHashMap<>();
                for (int n = buf.readVarInt(); n > 0; n--) levels.put(holder(ResourceLocation.parse(buf.readUtf())), buf.readVarInt());
                return new ItemEnchantments(levels);
            });

    private final Map<Holder<Enchantment>, Integer> levels;

    private ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
        this.levels = Collections.unmodifiableMap(new LinkedHashMap<>(levels));
    }

    private static Holder<Enchantment> holder(ResourceLocation id) {
        Enchantment enchantment = BuiltInRegistries.ENCHANTMENT.get(id);
        // Unlike Minecraft, where an unknown id makes the codec return an error result, this
        // throws, so parsing or stream-decoding such an id fails by exception.
        if (enchantment == null) throw new IllegalArgumentException("Enchantement inconnu : " + id);
        return BuiltInRegistries.ENCHANTMENT.wrapAsHolder(enchantment);
    }

    private static ResourceLocation id(Holder<Enchantment> holder) {
        return BuiltInRegistries.ENCHANTMENT.getKey(holder.value());
    }

    public int getLevel(Holder<Enchantment> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    public boolean isEmpty() {
        return levels.isEmpty();
    }

    public Set<Map.Entry<Holder<Enchantment>, Integer>> entrySet() {
        return levels.entrySet();
    }

    public boolean equals(Object o) {
        return o instanceof ItemEnchantments e && e.levels.equals(levels);
    }

    public int hashCode() {
        return levels.hashCode();
    }

    public String toString() {
        return levels.toString();
    }

    public static class Mutable {
        private final Map<Holder<Enchantment>, Integer> levels;

        public Mutable(ItemEnchantments enchantments) {
            this.levels = new LinkedHashMap<>(enchantments.levels);
        }

        public void set(Holder<Enchantment> enchantment, int level) {
            // Minecraft caps stored levels at 255; this stub keeps any positive level.
            if (level <= 0) levels.remove(enchantment);
            else levels.put(enchantment, level);
        }

        public ItemEnchantments toImmutable() {
            return new ItemEnchantments(levels);
        }
    }
}
