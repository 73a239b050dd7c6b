// Stand-in for Minecraft's client: the player's view of the integrated server, with no window.
package net.minecraft.client;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.network.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.*;

public class Minecraft {

    private static Minecraft instance;

    public final Options options = new Options();
    public final Font font = new Font();
    public final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new HashMap<>();
    public final Map<EntityType<?>, EntityRendererProvider<?>> rendererProviders = new HashMap<>();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    public void createRenderers() {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(entityRenderDispatcher, font, layers);
        rendererProviders.forEach((type, provider) -> entityRenderDispatcher.register(type, provider.create(context)));
    }

    public void join(ServerPlayer server) {
        level = new ClientLevel(server.serverLevel());
        player = new LocalPlayer(level, server);
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Every screen is sized 480 by 270 here, whereas the real client uses the window's scaled
        // size.
        if (screen != null) screen.init(this, 480, 270);
    }

    public void openMenu(AbstractContainerMenu serverMenu, RegistryFriendlyByteBuf data, Component title) {
        AbstractContainerMenu menu = serverMenu.getType().create(serverMenu.containerId, player.getInventory(), data);
        serverMenu.remote = menu;
        player.containerMenu = menu;
        serverMenu.broadcastChanges();
        setScreen(MenuScreens.create(serverMenu.getType(), menu, player.getInventory(), title));
    }

    public void closeMenu() {
        // The player's menu becomes null here, whereas the real player falls back to its inventory
        // menu.
        player.containerMenu = null;
        setScreen(null);
    }

    public void tick() {
        if (player.server().level() != level.getServerLevel()) join(player.server());
        player.follow();
        if (screen != null) screen.tick();
    }
}
