// Stand-in for Minecraft's DamageType: its message id and the damage type tags it is in.
package net.minecraft.world.damagesource;

import java.util.*;
import net.minecraft.tags.*;

public record DamageType(String msgId, Set<TagKey<DamageType>> tags) {
}
