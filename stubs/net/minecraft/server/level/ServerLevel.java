// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;

public class ServerLevel extends Level {

    private final MinecraftServer server;
    private long gameTime;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(false, dimension, null);
        this.server = server;
    }

    public RecipeManager getRecipeManager() { return server.getRecipeManager(); }
    public long getGameTime() { return gameTime; }
    public RegistryAccess registryAccess() { return server.registryAccess(); }

    public void tick() {
        gameTime++;
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved() && entity.level() == this) entity.tick();
        }
        entities.removeIf(entity -> entity.isRemoved() || entity.level() != this);
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        // Every listener within 16 blocks hears the sound whatever its volume, unlike Minecraft,
        // where a volume above one widens the range.
        for (Player player : players()) {
            if (player != except && player instanceof ServerPlayer listener
                    && listener.position().distanceToSqr(new net.minecraft.world.phys.Vec3(x, y, z)) < 16 * 16) {
                listener.hear(sound);
            }
        }
    }

    public int sendParticles(ParticleTypes.ParticleOptions type, double x, double y, double z, int count,
                             double dx, double dy, double dz, double speed) {
        int sent = 0;
        for (Player player : players()) {
            if (player instanceof ServerPlayer viewer && viewer.position().distanceToSqr(new net.minecraft.world.phys.Vec3(x, y, z)) < 32 * 32) {
                viewer.seen.add("[particules] " + count + " × " + type.name());
                sent++;
            }
        }
        return sent;
    }
}
