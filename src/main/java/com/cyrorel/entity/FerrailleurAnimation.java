package com.cyrorel.entity;

/**
 * Gestes du Ferrailleur. L'ordre compte : il fait foi sur le réseau (synchronisation par ordinal).
 * Seuls les gestes de repos sont tirés au sort ; les autres sont liés à un déclenchement précis.
 */
public enum FerrailleurAnimation {
    /** Aucun geste. */
    NONE(0),
    /** Fouille. Repos. */
    RUMMAGE(140),
    /** Compte ses pièces. Repos. */
    COUNT_COINS(120),
    /** Marchandage, à l'ouverture de l'échoppe. */
    HAGGLE(80),
    /** Étirement. Repos. */
    STRETCH(60);

    private final int durationTicks;

    FerrailleurAnimation(int durationTicks) {
        this.durationTicks = durationTicks;
    }

    /** Durée totale du geste, en ticks. */
    public int durationTicks() {
        return durationTicks;
    }

    /** Les gestes de repos tirés au sort. */
    public static final FerrailleurAnimation[] IDLE_POOL = {RUMMAGE, COUNT_COINS, STRETCH};

    /**
     * Out-of-range ids fall back to NONE instead of throwing. For example, 7 or -1 gives NONE.
     * Adding or reordering constants shifts the synced ordinals.
     */
    public static FerrailleurAnimation byId(int id) {
        FerrailleurAnimation[] values = values();
        return id < 0 || id >= values.length ? NONE : values[id];
    }
}
