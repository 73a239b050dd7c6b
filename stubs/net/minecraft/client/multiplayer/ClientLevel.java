// Stand-in for Minecraft's ClientLevel: the client's view of the integrated server's level.
package net.minecraft.client.multiplayer;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;

public class ClientLevel extends Level {

    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(true, server.dimension(), server);
        this.server = server;
    }

    public ServerLevel getServerLevel() { return server; }
    public long getGameTime() { return server.getGameTime(); }
    public RegistryAccess registryAccess() { return server.registryAccess(); }
}
