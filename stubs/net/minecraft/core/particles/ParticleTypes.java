// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public final class ParticleTypes {

    public static final ParticleTypes.ParticleOptions NOTE = new ParticleTypes.ParticleOptions("note");

    private ParticleTypes() {}

    public record ParticleOptions(String name) {
    }
}
