// Stand-in for Minecraft's PickaxeItem.
package net.minecraft.world.item;

import net.minecraft.world.item.component.*;

public class PickaxeItem extends Item {

    public PickaxeItem(Tier tier, Properties properties) {
        super(properties.durability(tier.getUses()));
    }

    public static ItemAttributeModifiers createAttributes(Tier tier, float attackDamage, float attackSpeed) {
        // Ignores the tier, whose damage bonus Minecraft adds.
        return new ItemAttributeModifiers(attackDamage, attackSpeed);
    }
}
