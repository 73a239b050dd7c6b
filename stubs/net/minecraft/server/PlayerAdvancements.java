// Stand-in for Minecraft's PlayerAdvancements: the criteria a player has met.
package net.minecraft.server;

import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.server.level.*;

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
            // On completion this only records the title in player.seen, while Minecraft also
            // grants the advancement's rewards.
            player.seen.add("[progrès] " + advancement.value().display().title().getString());
        }
        return true;
    }

    public void revokeAll() {
        progress.clear();
    }

    public boolean isDone(AdvancementHolder advancement) {
        return progress.getOrDefault(advancement, Set.of()).containsAll(advancement.value().criteria().keySet());
    }
}
