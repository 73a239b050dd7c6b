// Stand-in for Minecraft's EntityRenderDispatcher: the renderers, and the camera (the player's eyes).
package net.minecraft.client.renderer.entity;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.world.entity.*;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {

    private final Map<EntityType<?>, HumanoidMobRenderer<?, ?>> renderers = new HashMap<>();

    public void register(EntityType<?> type, HumanoidMobRenderer<?, ?> renderer) {
        renderers.put(type, renderer);
    }

    @SuppressWarnings("unchecked")
    public <T extends Mob> HumanoidMobRenderer<T, ?> getRenderer(T entity) {
        return (HumanoidMobRenderer<T, ?>) renderers.get(entity.getType());
    }

    public double distanceToSqr(Entity entity) {
        // Measured from the player here, not from the camera as in the real dispatcher.
        return Minecraft.getInstance().player.distanceToSqr(entity);
    }

    public Quaternionf cameraOrientation() {
        return new Quaternionf().rotationY((float) Math.toRadians(-Minecraft.getInstance().player.getYRot()));
    }
}
