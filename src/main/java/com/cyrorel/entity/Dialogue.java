/*
 * Holds fixed lists of translation keys, grouped by the situation the merchant reacts to, and
 * picks one of them at random. Each list comes from List.of, so it cannot be modified and can be
 * shared by every caller. pick draws an index with whatever RandomSource the caller passes;
 * FerrailleurEntity always passes its own random. The class keeps no state and cannot be
 * instantiated.
 */
package com.cyrorel.entity;

import java.util.List;

import net.minecraft.util.RandomSource;

/**
 * Banque de répliques. Clés de traduction : {@code cyrorel.dialogue.<catégorie>.N}.
 * Les répliques d'ambiance sont dites sans message de chat (simple bulle + son).
 */
public final class Dialogue {

    /** Ambiance. Bulle seule. */
    public static final List<String> AMBIENT = List.of(
            "cyrorel.dialogue.ambient.01", "cyrorel.dialogue.ambient.02",
            "cyrorel.dialogue.ambient.03", "cyrorel.dialogue.ambient.04",
            "cyrorel.dialogue.ambient.05", "cyrorel.dialogue.ambient.06",
            "cyrorel.dialogue.ambient.07", "cyrorel.dialogue.ambient.08",
            "cyrorel.dialogue.ambient.09", "cyrorel.dialogue.ambient.10",
            "cyrorel.dialogue.ambient.11", "cyrorel.dialogue.ambient.12",
            "cyrorel.dialogue.ambient.13", "cyrorel.dialogue.ambient.14",
            "cyrorel.dialogue.ambient.15", "cyrorel.dialogue.ambient.16",
            "cyrorel.dialogue.ambient.17", "cyrorel.dialogue.ambient.18",
            "cyrorel.dialogue.ambient.19", "cyrorel.dialogue.ambient.20",
            "cyrorel.dialogue.ambient.21", "cyrorel.dialogue.ambient.22",
            "cyrorel.dialogue.ambient.23", "cyrorel.dialogue.ambient.24",
            "cyrorel.dialogue.ambient.25", "cyrorel.dialogue.ambient.26",
            "cyrorel.dialogue.ambient.27", "cyrorel.dialogue.ambient.28",
            "cyrorel.dialogue.ambient.29", "cyrorel.dialogue.ambient.30",
            "cyrorel.dialogue.ambient.31", "cyrorel.dialogue.ambient.32");

    /**
     * Used on right-click for players whose reputation is below the exclusive-offer threshold.
     * Players at or above it get a LOYAL line instead.
     */
    public static final List<String> GREETING =
            List.of("cyrorel.dialogue.greeting.1", "cyrorel.dialogue.greeting.2",
                    "cyrorel.dialogue.greeting.3", "cyrorel.dialogue.greeting.4");

    /** Vente d'un objet. */
    public static final List<String> SOLD =
            List.of("cyrorel.dialogue.sold.1", "cyrorel.dialogue.sold.2", "cyrorel.dialogue.sold.3");

    /** Vente de cuivre. */
    public static final List<String> SOLD_COPPER =
            List.of("cyrorel.dialogue.copper.1", "cyrorel.dialogue.copper.2", "cyrorel.dialogue.copper.3");

    /** Achat conclu. */
    public static final List<String> BOUGHT =
            List.of("cyrorel.dialogue.bought.1", "cyrorel.dialogue.bought.2", "cyrorel.dialogue.bought.3");

    /** Joueur fauché. */
    public static final List<String> BROKE =
            List.of("cyrorel.dialogue.broke.1", "cyrorel.dialogue.broke.2");

    /** Objet sans valeur marchande. */
    public static final List<String> WORTHLESS =
            List.of("cyrorel.dialogue.worthless.1", "cyrorel.dialogue.worthless.2");

    /** Stock renouvelé. */
    public static final List<String> RESTOCK =
            List.of("cyrorel.dialogue.restock.1", "cyrorel.dialogue.restock.2");

    /** Joueur reconnu fidèle. */
    public static final List<String> LOYAL =
            List.of("cyrorel.dialogue.loyal.1", "cyrorel.dialogue.loyal.2");

    /**
     * Draws an index uniformly in [0, size) and returns the key at that index. For GREETING,
     * nextInt(4) yields 0 to 3. Every list defined here holds at least two keys, so the bound is
     * always positive.
     */
    public static String pick(List<String> lines, RandomSource random) {
        return lines.get(random.nextInt(lines.size()));
    }

    /**
     * Blocks instantiation, since the class holds only constants and a static helper.
     */
    private Dialogue() {}
}
