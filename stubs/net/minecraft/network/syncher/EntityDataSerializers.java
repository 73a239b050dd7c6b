// Stand-in for Minecraft's EntityDataSerializers.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {

    public static final EntityDataSerializers.EntityDataSerializer<Integer> INT = new EntityDataSerializers.EntityDataSerializer<>(Integer.class);
    public static final EntityDataSerializers.EntityDataSerializer<Long> LONG = new EntityDataSerializers.EntityDataSerializer<>(Long.class);
    public static final EntityDataSerializers.EntityDataSerializer<String> STRING = new EntityDataSerializers.EntityDataSerializer<>(String.class);
    public static final EntityDataSerializers.EntityDataSerializer<Float> FLOAT = new EntityDataSerializers.EntityDataSerializer<>(Float.class);

    private EntityDataSerializers() {}

    /**
     * Only the class is kept; Minecraft's serializers also write values to the network.
     */
    public record EntityDataSerializer<T>(Class<T> type) {
    }
}
