// Stand-in for Minecraft's ArmorItem.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class ArmorItem extends Item {

    private final Holder<ArmorMaterial> material;
    private final Type type;

    public ArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) {
        super(properties);
        this.material = material;
        this.type = type;
    }

    /**
     * Unlike Minecraft, this equips a copy every time, without refusing when the worn stack
     * matches the held one, and the held stack is left as it was.
     */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        ItemStack worn = player.getItemBySlot(type.slot);
        player.setItemSlot(type.slot, stack.copy());
        player.playSound(material.value().equipSound().value(), 1.0F, 1.0F);
        return InteractionResultHolder.sidedSuccess(worn.copy(), level.isClientSide);
    }

    /**
     * Only HELMET is defined, where Minecraft's Type also has chestplate, leggings, boots and
     * body.
     */
    public enum Type {
        HELMET(EquipmentSlot.HEAD, 11);

        private final EquipmentSlot slot;
        private final int durability;

        Type(EquipmentSlot slot, int durability) {
            this.slot = slot;
            this.durability = durability;
        }

        public int getDurability(int multiplier) {
            return durability * multiplier;
        }
    }
}
