// Stand-in for Minecraft's LocalPlayer: the client's player, holding the very same inventory as the server's.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;

public class LocalPlayer extends Player {

    private final ServerPlayer server;

    public LocalPlayer(ClientLevel level, ServerPlayer server) {
        super(level);
        this.server = server;
        this.inventory = server.getInventory();
        follow();
    }

    public ServerPlayer server() {
        return server;
    }

    public void follow() {
        moveTo(server.getX(), server.getY(), server.getZ(), server.getYRot(), 0);
    }
}
