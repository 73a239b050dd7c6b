// Stand-in for Minecraft's ItemAttributeModifiers (kept on the item; the stand-in has no combat).
package net.minecraft.world.item.component;

public record ItemAttributeModifiers(double attackDamage, double attackSpeed) {
}
