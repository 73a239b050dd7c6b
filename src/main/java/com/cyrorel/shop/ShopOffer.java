package com.cyrorel.shop;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

/**
 * Un article en vente dans l'étal du Ferrailleur.
 *
 * @param stack     L'article (pile complète, composants inclus pour les livres enchantés)
 * @param price     Prix de l'article
 * @param exclusive Article exclusif (l'Anneau Camelot)
 * @param permanent Article du catalogue fixe
 * @param label     Clé de traduction de l'étiquette de l'article
 */
public record ShopOffer(ItemStack stack, int price, boolean exclusive, boolean permanent, String label) {

    /**
     * Persistent form. Missing flags default to false and a missing label to
     * "cyrorel.offer.divers". The price is not clamped here.
     */
    public static final Codec<ShopOffer> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ItemStack.CODEC.fieldOf("stack").forGetter(ShopOffer::stack),
            Codec.INT.fieldOf("price").forGetter(ShopOffer::price),
            Codec.BOOL.optionalFieldOf("exclusive", false).forGetter(ShopOffer::exclusive),
            Codec.BOOL.optionalFieldOf("permanent", false).forGetter(ShopOffer::permanent),
            Codec.STRING.optionalFieldOf("label", "cyrorel.offer.divers").forGetter(ShopOffer::label)
    ).apply(instance, ShopOffer::new));

    /**
     * Field order fixes the wire order. Both sides must use this same layout.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ShopOffer> STREAM_CODEC = StreamCodec.composite(
            ItemStack.STREAM_CODEC, ShopOffer::stack,
            ByteBufCodecs.VAR_INT, ShopOffer::price,
            ByteBufCodecs.BOOL, ShopOffer::exclusive,
            ByteBufCodecs.BOOL, ShopOffer::permanent,
            ByteBufCodecs.STRING_UTF8, ShopOffer::label,
            ShopOffer::new);

    /**
     * Lists of more than 128 offers fail to encode or decode.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, List<ShopOffer>> LIST_STREAM_CODEC =
            STREAM_CODEC.apply(ByteBufCodecs.list(128));

    /** Même article avec un nouveau prix (au moins 1). */
    public ShopOffer withPrice(int newPrice) {
        // Keeps the stack instance and every other field unchanged.
        return new ShopOffer(stack, Math.max(1, newPrice), exclusive, permanent, label);
    }
}
