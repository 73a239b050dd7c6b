// Stand-in for Minecraft's AttributeSupplier: the base values of a kind of entity.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;

public class AttributeSupplier {

    private static final Map<EntityType<?>, AttributeSupplier> DEFAULTS = new HashMap<>(
            Map.of(EntityType.PLAYER, Player.createAttributes().build()));
    private final Map<Holder<Attribute>, Double> values;

    private AttributeSupplier(Map<Holder<Attribute>, Double> values) {
        this.values = Map.copyOf(values);
    }

    /** Les attributs de base d'un type d'entité (EntityAttributeCreationEvent les donne). */
    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        DEFAULTS.put(type, supplier);
    }

    /**
     * Minecraft keeps this per-type lookup in DefaultAttributes, not on AttributeSupplier.
     */
    public static AttributeSupplier forType(EntityType<?> type) {
        AttributeSupplier supplier = DEFAULTS.get(type);
        if (supplier == null) throw new IllegalStateException("Pas d'attributs pour " + type.getDescription().getString());
        return supplier;
    }

    public static Builder builder() {
        return new Builder();
    }

    public double getBaseValue(Holder<Attribute> attribute) {
        Double value = values.get(attribute);
        if (value == null) throw new IllegalArgumentException("Attribut absent : " + attribute.value().descriptionId());
        return value;
    }

    public static class Builder {
        private final Map<Holder<Attribute>, Double> values = new HashMap<>();

        public Builder add(Holder<Attribute> attribute) {
            return add(attribute, attribute.value().defaultValue());
        }

        public Builder add(Holder<Attribute> attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() {
            return new AttributeSupplier(values);
        }
    }
}
