/*
 * Implements a wandering merchant mob that never attacks. On the server it keeps a generated offer
 * list, a restock countdown and a babble cooldown. Its animation, speech bubble and market seed
 * reach clients through synched entity data. Right-clicking opens the trade menu and sends that
 * player a filtered, discounted view of the stock. On the server, aiStep counts down the bubble,
 * restock and babble timers once per tick. Offers, seed and countdown are saved to NBT through the
 * ShopOffer codec. Stock is generated lazily: reading an empty offer list on the server triggers a
 * restock.
 */
package com.cyrorel.entity;

import com.cyrorel.CyroRel;
import com.cyrorel.config.FerrailleurConfig;
import com.cyrorel.entity.ai.IdleBusinessGoal;
import com.cyrorel.menu.FerrailleurMenu;
import com.cyrorel.network.ModNetwork;
import com.cyrorel.registry.ModAttachments;
import com.cyrorel.registry.ModItems;
import com.cyrorel.registry.ModSounds;
import com.cyrorel.shop.ShopGenerator;
import com.cyrorel.shop.ShopOffer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Le Ferrailleur : marchand ambulant qui renouvelle régulièrement son stock.
 */
public class FerrailleurEntity extends PathfinderMob {
    /** Geste en cours (ordinal de {@link FerrailleurAnimation}). */
    private static final EntityDataAccessor<Integer> DATA_ANIMATION =
            SynchedEntityData.defineId(FerrailleurEntity.class, EntityDataSerializers.INT);
    /** Clé de traduction de la réplique affichée ; vide = pas de bulle. */
    private static final EntityDataAccessor<String> DATA_BUBBLE =
            SynchedEntityData.defineId(FerrailleurEntity.class, EntityDataSerializers.STRING);
    /** Ticks d'affichage restants de la bulle. */
    private static final EntityDataAccessor<Integer> DATA_BUBBLE_TICKS =
            SynchedEntityData.defineId(FerrailleurEntity.class, EntityDataSerializers.INT);
    /** Seed de la session de négoce en cours, exposé au client. */
    private static final EntityDataAccessor<Long> DATA_MARKET_SEED =
            SynchedEntityData.defineId(FerrailleurEntity.class, EntityDataSerializers.LONG);

    /**
     * Radius in blocks used to find the nearest player for ambient lines.
     */
    private static final double BABBLE_RANGE = 6.0;
    /**
     * aiStep rerolls the cooldown as MIN + nextInt(260), which gives 200 to 459 ticks; 460 itself
     * is never reached.
     */
    private static final int BABBLE_COOLDOWN_MIN = 200;
    private static final int BABBLE_COOLDOWN_MAX = 460;

    /**
     * This is the full server-side stock. restock and readAdditionalSaveData fill it, and
     * consumeOffer shrinks it. restock never fills it on a client.
     */
    private final List<ShopOffer> offers = new ArrayList<>();
    /**
     * Replaced at each restock and mirrored into DATA_MARKET_SEED, so getSyncedMarketSeed on
     * clients sees the same value.
     */
    private long marketSeed;
    /**
     * Ticks left before an automatic restock; 0 means no countdown is running. With restockMinutes
     * = 30, restock sets it to 30*60*20 = 36000.
     */
    private int restockTicks;
    private int babbleCooldown;

    public FerrailleurEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        // Initial seed only: the first restock or a save-data read replaces it.
        this.marketSeed = level.getRandom().nextLong();
        // defineSynchedData runs inside the super constructor and registers a seed of 0, so the
        // real seed has to be pushed here, after super returns.
        this.entityData.set(DATA_MARKET_SEED, marketSeed);
        // Starting at the minimum means the first ambient line can come about 200 ticks after
        // spawning.
        this.babbleCooldown = BABBLE_COOLDOWN_MIN;
        // Together with removeWhenFarAway returning false, this keeps the merchant from
        // despawning.
        this.setPersistenceRequired();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 40.0)
                .add(Attributes.MOVEMENT_SPEED, 0.30)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.6)
                .add(Attributes.FOLLOW_RANGE, 32.0);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win. Floating, panicking and fleeing monsters take precedence over
        // IdleBusinessGoal, which in turn outranks strolling and looking around.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new PanicGoal(this, 0.75));
        this.goalSelector.addGoal(2, new AvoidEntityGoal<>(this, Monster.class, 8.0F, 0.7, 0.85));
        this.goalSelector.addGoal(3, new IdleBusinessGoal(this));
        this.goalSelector.addGoal(4, new WaterAvoidingRandomStrollGoal(this, 0.55, 0.7F));
        this.goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, 8.0F, 0.9F));
        this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Stored as an ordinal; getAnimation turns any value that is not a valid ordinal back into
        // NONE.
        builder.define(DATA_ANIMATION, FerrailleurAnimation.NONE.ordinal());
        // An empty key means no bubble is shown.
        builder.define(DATA_BUBBLE, "");
        builder.define(DATA_BUBBLE_TICKS, 0);
        builder.define(DATA_MARKET_SEED, 0L);
    }

    // -- Animation & dialogue ---------------------------------------------

    public FerrailleurAnimation getAnimation() {
        return FerrailleurAnimation.byId(entityData.get(DATA_ANIMATION));
    }

    public void setAnimation(FerrailleurAnimation animation) {
        entityData.set(DATA_ANIMATION, animation.ordinal());
    }

    public String getBubbleKey() {
        return entityData.get(DATA_BUBBLE);
    }

    public int getBubbleTicks() {
        return entityData.get(DATA_BUBBLE_TICKS);
    }

    /** Réplique d'ambiance : bulle + son, pas de chat. */
    public void say(String translationKey) {
        say(translationKey, false);
    }

    /** Réplique ; {@code alsoChat} l'envoie aussi dans le chat des joueurs proches. */
    public void say(String translationKey, boolean alsoChat) {
        // Speech runs only on the server; the bubble reaches clients through synched data.
        if (level().isClientSide) {
            return;
        }
        entityData.set(DATA_BUBBLE, translationKey);
        // 90 ticks is 4.5 seconds at 20 ticks per second. aiStep removes one tick per server tick.
        entityData.set(DATA_BUBBLE_TICKS, 90);
        playSound(ModSounds.FERRAILLEUR_BABBLE.get(), 0.9F, voicePitch());
        if (alsoChat) {
            // The spoken key is nested as an argument inside the chat.cyrorel.ferrailleur
            // template.
            Component line = Component.translatable("chat.cyrorel.ferrailleur",
                    Component.translatable(translationKey)).withStyle(ChatFormatting.GOLD);
            // Inflating the bounding box by 16 on each side gives a box, not a sphere, so players
            // near a corner of it can be farther than 16 blocks away.
            for (Player nearby : level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(16.0))) {
                nearby.sendSystemMessage(line);
            }
        }
    }

    private float voicePitch() {
        // Yields a pitch in [0.62, 0.76).
        return 0.62F + random.nextFloat() * 0.14F; // voix grave, variée
    }

    // -- Stock & transactions ---------------------------------------------

    public long getMarketSeed() {
        return marketSeed;
    }

    public long getSyncedMarketSeed() {
        return entityData.get(DATA_MARKET_SEED);
    }

    /** Stock complet, tous joueurs confondus (état serveur) — ne jamais l'envoyer tel quel. */
    public List<ShopOffer> getOffers() {
        // Returns the live list, so whatever a caller changes changes the stock itself.
        ensureStock();
        return offers;
    }

    /**
     * Vue nominative pour un joueur : offres fidèles filtrées sous le seuil, prix négociés
     * selon la réputation. C'est la seule liste transmise au client.
     */
    public List<ShopOffer> visibleOffers(Player player) {
        int reputation = ModAttachments.getReputation(player);
        int threshold = FerrailleurConfig.get().reputationExclusiveThreshold;
        List<ShopOffer> visible = new ArrayList<>();
        // Builds a new list on each call. Exclusive offers are skipped below the threshold, and
        // each kept offer is copied through withPrice with its discounted price.
        for (ShopOffer offer : getOffers()) {
            if (offer.exclusive() && reputation < threshold) {
                continue;
            }
            visible.add(offer.withPrice(applyDiscount(offer.price(), reputation)));
        }
        return visible;
    }

    /** Remise de fidélité, linéaire jusqu'au palier configuré. */
    public static int applyDiscount(int price, int reputation) {
        FerrailleurConfig.Data cfg = FerrailleurConfig.get();
        // Zero or negative reputation, or a non-positive maximum percent, leaves the price
        // unchanged.
        if (reputation <= 0 || cfg.reputationMaxDiscountPercent <= 0) {
            return price;
        }
        // With reputationForMaxDiscount = 100 and reputation 50, the ratio is 0.5; from reputation
        // 100 upward it is capped at 1. Math.max(1, ...) keeps a zero setting from dividing by
        // zero.
        double ratio = Math.min(1.0, reputation / (double) Math.max(1, cfg.reputationForMaxDiscount));
        double discount = ratio * cfg.reputationMaxDiscountPercent / 100.0;
        // With a 20% maximum and ratio 0.5, a price of 30 becomes round(30 × 0.9) = 27. The floor
        // of 1 keeps a price of 1 at 1, since round(0.8) = 1 is never pushed to 0.
        return Math.max(1, (int) Math.round(price * (1.0 - discount)));
    }

    private void ensureStock() {
        // An emptied shop, with every offer consumed, gets a completely new stock and a fresh
        // countdown the next time it is read.
        if (offers.isEmpty() && !level().isClientSide) {
            restock(false);
        }
    }

    /** Renouvelle l'échoppe ambulante ; {@code announce} ajoute une réplique de renouvellement. */
    public void restock(boolean announce) {
        if (level().isClientSide) {
            return;
        }
        // Each restock gets a new seed and regenerates offers from the entity's random.
        marketSeed = random.nextLong();
        entityData.set(DATA_MARKET_SEED, marketSeed);
        offers.clear();
        offers.addAll(ShopGenerator.generate(registryAccess(), random));
        this.restockTicks = FerrailleurConfig.get().restockMinutes * 60 * 20;
        if (announce) {
            say(Dialogue.pick(Dialogue.RESTOCK, random));
        }
    }

    /** Retire l'offre {@code index} (vendue). */
    public void consumeOffer(int index) {
        // An out-of-range index is ignored. A removal shifts every later offer down by one index.
        if (index >= 0 && index < offers.size()) {
            offers.remove(index);
        }
    }

    // -- Interaction -------------------------------------------------------

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Off-hand clicks and baby variants pass, so one click is handled once.
        if (hand != InteractionHand.MAIN_HAND || isBaby()) {
            return InteractionResult.PASS;
        }
        if (level().isClientSide) {
            // The client only acknowledges the click; stock, speech and the menu are handled on
            // the server.
            return InteractionResult.sidedSuccess(true);
        }
        if (player instanceof ServerPlayer serverPlayer) {
            // Runs before visibleOffers, so even the first opening shows a stock.
            ensureStock();
            getLookControl().setLookAt(player, 30.0F, 30.0F);
            // aiStep clears HAGGLE once the bubble set just below runs out.
            setAnimation(FerrailleurAnimation.HAGGLE);

            int reputation = ModAttachments.getReputation(player);
            // Uses the same threshold that unlocks exclusive offers.
            boolean loyal = reputation >= FerrailleurConfig.get().reputationExclusiveThreshold;
            say(loyal ? Dialogue.pick(Dialogue.LOYAL, random) : Dialogue.pick(Dialogue.GREETING, random), true);

            serverPlayer.openMenu(new SimpleMenuProvider(
                    (containerId, inventory, p) -> new FerrailleurMenu(containerId, inventory, this),
                    Component.translatable("gui.cyrorel.ferrailleur")),
                    buf -> buf.writeVarInt(getId()));
            // Only this player's filtered, discounted view is sent, never the raw stock.
            ModNetwork.sendShopState(serverPlayer, this, visibleOffers(serverPlayer));
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

    // -- Boucle d'entité ---------------------------------------------------

    @Override
    public void aiStep() {
        super.aiStep();
        if (level().isClientSide) {
            return;
        }

        int bubble = entityData.get(DATA_BUBBLE_TICKS);
        // HAGGLE ends only once the bubble countdown has reached zero.
        if (bubble > 0) {
            entityData.set(DATA_BUBBLE_TICKS, bubble - 1);
        } else if (getAnimation() == FerrailleurAnimation.HAGGLE) {
            setAnimation(FerrailleurAnimation.NONE);
        }

        // The decrement happens only while the countdown is positive, so a countdown already at 0
        // stays idle. When it expires on an empty shop, nothing restocks and ensureStock refills
        // on the next read.
        if (restockTicks > 0 && --restockTicks == 0 && !offers.isEmpty()) {
            restock(true);
        }

        // The cooldown is rerolled whether or not a player is near, so a silent roll still uses up
        // the interval.
        if (--babbleCooldown <= 0) {
            babbleCooldown = BABBLE_COOLDOWN_MIN + random.nextInt(BABBLE_COOLDOWN_MAX - BABBLE_COOLDOWN_MIN);
            Player nearby = level().getNearestPlayer(this, BABBLE_RANGE);
            if (nearby != null && hasLineOfSight(nearby)) {
                // Ambient lines show only a bubble and play a sound, with no chat message.
                say(Dialogue.pick(Dialogue.AMBIENT, random));
            }
        }
    }

    // -- Le Ferrailleur n'est jamais hostile ------------------------------

    @Override
    public boolean canAttack(LivingEntity target) {
        // The merchant never targets anything.
        return false;
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public boolean fireImmune() {
        return true;
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // Combined with fireImmune, this also cancels every damage source tagged as fire.
        return source.is(DamageTypeTags.IS_FIRE) || super.isInvulnerableTo(source);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.FERRAILLEUR_AMBIENT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return ModSounds.FERRAILLEUR_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.FERRAILLEUR_DEATH.get();
    }

    /** Pitch de voix exposé au client. */
    public float getVoicePitch() {
        // Each call rolls a new random pitch; it does not return the pitch last spoken with.
        return voicePitch();
    }

    @Override
    public boolean canBeLeashed() {
        return true;
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, source, recentlyHit);
        // Drops 4 to 15 coins, on top of the parent class's death loot.
        int coins = 4 + random.nextInt(12);
        spawnAtLocation(new ItemStack(ModItems.CREDIT_FERRAILLE.get(), coins));
    }

    // -- Persistance des offres (Codec ShopOffer) --

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putLong("MarketSeed", marketSeed);
        tag.putInt("RestockTicks", restockTicks);
        RegistryOps<Tag> ops = registryAccess().createSerializationContext(NbtOps.INSTANCE);
        // If encoding fails, the warning is logged and any partial result is still written under
        // Offers.
        ShopOffer.CODEC.listOf().encodeStart(ops, offers)
                .resultOrPartial(error -> CyroRel.LOGGER.warn("[Gitan Craft] Stock non sauvegarde : {}", error))
                .ifPresent(encoded -> tag.put("Offers", encoded));
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A missing key reads as 0, and a countdown of 0 means no automatic restock until the next
        // restock call.
        this.marketSeed = tag.getLong("MarketSeed");
        // Pushes the loaded seed to clients as well.
        entityData.set(DATA_MARKET_SEED, marketSeed);
        this.restockTicks = tag.getInt("RestockTicks");
        // Without an Offers list the stock stays empty, so the next read regenerates it.
        offers.clear();
        if (tag.contains("Offers", Tag.TAG_LIST)) {
            ListTag list = tag.getList("Offers", Tag.TAG_COMPOUND);
            RegistryOps<Tag> ops = registryAccess().createSerializationContext(NbtOps.INSTANCE);
            // On a parse error the warning is logged and any offers that decoded are still added.
            ShopOffer.CODEC.listOf().parse(ops, list)
                    .resultOrPartial(error -> CyroRel.LOGGER.warn("[Gitan Craft] Stock illisible : {}", error))
                    .ifPresent(offers::addAll);
        }
    }
}
