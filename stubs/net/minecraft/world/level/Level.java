// Stand-in for Minecraft's Level: a flat world (stone up to y 63), placed blocks, block entities, entities.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public abstract class Level {

    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
    public static final int GROUND_Y = 63;

    public final boolean isClientSide;
    private final ResourceKey<Level> dimension;
    protected final Map<BlockPos, BlockState> blocks;
    protected final Map<BlockPos, BlockEntity> blockEntities;
    protected final List<Entity> entities;
    private final RandomSource random = RandomSource.create();
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean clientSide, ResourceKey<Level> dimension, Level shared) {
        this.isClientSide = clientSide;
        this.dimension = dimension;
        this.blocks = shared == null ? new HashMap<>() : shared.blocks;
        this.blockEntities = shared == null ? new HashMap<>() : shared.blockEntities;
        this.entities = shared == null ? new ArrayList<>() : shared.entities;
    }

    public abstract long getGameTime();

    public abstract RegistryAccess registryAccess();

    public ResourceKey<Level> dimension() { return dimension; }
    public RandomSource getRandom() { return random; }
    public DamageSources damageSources() { return damageSources; }
    /**
     * Fixed for every dimension, NETHER included; in Minecraft the range comes from the dimension
     * type, so the Nether spans 0 to 256.
     */
    public int getMinBuildHeight() { return -64; }
    public int getMaxBuildHeight() { return 320; }

    /**
     * Only height decides here; Minecraft also needs the chunk to be loaded.
     */
    public boolean isLoaded(BlockPos pos) {
        return pos.getY() >= getMinBuildHeight() && pos.getY() < getMaxBuildHeight();
    }

    public BlockState getBlockState(BlockPos pos) {
        BlockState placed = blocks.get(pos);
        if (placed != null) return placed;
        // Outside the build height this gives plain air, where Minecraft gives void air.
        return pos.getY() <= GROUND_Y && pos.getY() >= getMinBuildHeight()
                ? Blocks.STONE.defaultBlockState() : Blocks.AIR.defaultBlockState();
    }

    /**
     * flags is ignored, so there are no neighbour updates, no onPlace call and no client sync;
     * onRemove also runs only when the block changes, while Minecraft runs it on any state change
     * on the server.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (!isLoaded(pos)) return false;
        BlockPos key = pos.immutable();
        BlockState old = getBlockState(key);
        blocks.put(key, state);
        if (old.getBlock() != state.getBlock()) {
            old.getBlock().removed(old, this, key, state);
            BlockEntity gone = blockEntities.remove(key);
            if (gone != null) gone.setRemoved();
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity created = entityBlock.newBlockEntity(key, state);
                created.setLevel(this);
                blockEntities.put(key, created);
            }
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    public Entity getEntity(int id) {
        for (Entity entity : entities) if (entity.getId() == id) return entity;
        return null;
    }

    public List<Entity> getAllEntities() {
        return entities;
    }

    /**
     * Skips dead entities but keeps spectators; Minecraft's two-argument form skips spectators
     * instead.
     */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.isAlive() && entity.getBoundingBox().intersects(box)) found.add(type.cast(entity));
        }
        return found;
    }

    public List<? extends Player> players() {
        return getEntitiesOfClass(Player.class, new AABB(-3.0E7, -1.0E4, -3.0E7, 3.0E7, 1.0E4, 3.0E7));
    }

    public Player getNearestPlayer(Entity from, double range) {
        return players().stream().filter(p -> p != from)
                .filter(p -> range < 0 || p.distanceToSqr(from) < range * range)
                .min(Comparator.comparingDouble(p -> p.distanceToSqr(from))).orElse(null);
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
    }

    public int saveAndReload() {
        int count = 0;
        for (Entity entity : new ArrayList<>(entities)) {
            if (entity instanceof Player || entity.isRemoved()) continue;
            CompoundTag tag = entity.saveWithoutId(new CompoundTag());
            entities.remove(entity);
            Entity loaded = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(tag.getString("id"))).create(this);
            loaded.load(tag);
            addFreshEntity(loaded);
            count++;
        }
        for (Map.Entry<BlockPos, BlockEntity> entry : blockEntities.entrySet()) {
            CompoundTag tag = entry.getValue().saveWithoutMetadata(registryAccess());
            BlockState state = getBlockState(entry.getKey());
            BlockEntity loaded = ((EntityBlock) state.getBlock()).newBlockEntity(entry.getKey(), state);
            loaded.setLevel(this);
            loaded.loadWithComponents(tag, registryAccess());
            entry.setValue(loaded);
            count++;
        }
        return count;
    }

    public void levelEvent(Player player, int type, BlockPos pos, int data) {
    }
}
