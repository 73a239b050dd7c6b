// Stand-in for Minecraft's ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.*;
import net.minecraft.network.syncher.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemEntity extends Entity {

    private ItemStack item = ItemStack.EMPTY;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        this.item = item;
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public ItemStack getItem() { return item; }
    public void setItem(ItemStack item) { this.item = item; }
    public void setDefaultPickUpDelay() { pickupDelay = 10; }
    public void setPickUpDelay(int ticks) { pickupDelay = ticks; }
    public boolean hasPickUpDelay() { return pickupDelay > 0; }

    /**
     * No age is kept, so items never despawn, unlike Minecraft, which removes them after five
     * minutes and merges nearby stacks.
     */
    public void tick() {
        super.tick();
        if (level().isClientSide) return;
        if (pickupDelay > 0) {
            pickupDelay--;
            return;
        }
        for (Player player : level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(1.0, 0.5, 1.0))) {
            player.getInventory().add(item);
            if (item.isEmpty()) {
                discard();
                return;
            }
        }
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.put("Item", ItemStack.CODEC.encodeStart(NbtOps.INSTANCE, item).getOrThrow());
        tag.putInt("PickupDelay", pickupDelay);
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
        item = ItemStack.CODEC.parse(NbtOps.INSTANCE, tag.get("Item")).result().orElse(ItemStack.EMPTY);
        pickupDelay = tag.getInt("PickupDelay");
    }
}
