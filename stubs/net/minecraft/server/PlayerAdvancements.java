// Stand-in for Minecraft's PlayerAdvancements: the criteria a player has met.
package net.minecraft.server;

import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.advancements.critereon.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;

public class PlayerAdvancements {

    private final ServerPlayer player;
    private final Map<AdvancementHolder, Set<String>> progress = new HashMap<>();

    public PlayerAdvancements(ServerPlayer player) {
        this.player = player;
    }

    public boolean award(AdvancementHolder advancement, String criterion) {
        if (!advancement.value().criteria().containsKey(criterion) || isDone(advancement)) return false;
        Set<String> done = progress.computeIfAbsent(advancement, a -> new HashSet<>());
        if (!done.add(criterion)) return false;
        if (isDone(advancement)) {
            player.seen.add("[progrès] " + advancement.value().display().title().getString());
        }
        return true;
    }

    public boolean isDone(AdvancementHolder advancement) {
        return progress.getOrDefault(advancement, Set.of()).containsAll(advancement.value().criteria().keySet());
    }

    public void checkInventory() {
        for (AdvancementHolder advancement : player.server.getAdvancements().getAllAdvancements()) {
            for (Map.Entry<String, Criterion<?>> entry : advancement.value().criteria().entrySet()) {
                if (entry.getValue().triggerInstance() instanceof InventoryChangeTrigger.TriggerInstance wanted
                        && wanted.items().stream().allMatch(this::carries)) {
                    award(advancement, entry.getKey());
                }
            }
        }
    }

    private boolean carries(Item item) {
        return player.getInventory().items.stream().anyMatch(stack -> stack.is(item));
    }
}
