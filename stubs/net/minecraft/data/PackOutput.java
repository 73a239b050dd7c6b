// Stand-in for Minecraft's PackOutput: what the providers generate is kept here for the server, not written to JSON.
package net.minecraft.data;

import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.world.item.crafting.*;

public class PackOutput {

    public final List<RecipeHolder<?>> recipes = new ArrayList<>();
    public final List<AdvancementHolder> advancements = new ArrayList<>();
}
