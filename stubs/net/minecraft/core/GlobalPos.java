// Stand-in for Minecraft's GlobalPos.
package net.minecraft.core;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;

public record GlobalPos(ResourceKey<Level> dimension, BlockPos pos) {

    public static final Codec<GlobalPos> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceKey.codec(Registries.DIMENSION).fieldOf("dimension").forGetter(GlobalPos::dimension),
            BlockPos.CODEC.fieldOf("pos").forGetter(GlobalPos::pos)
    ).apply(instance, GlobalPos::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, GlobalPos> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> {
                buf.writeUtf(p.dimension.location().toString());
                // Writes three VarInts where Minecraft's BlockPos stream codec packs the position
                // into one long.
                buf.writeVarInt(p.pos.getX());
                buf.writeVarInt(p.pos.getY());
                buf.writeVarInt(p.pos.getZ());
            },
            buf -> new GlobalPos(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(buf.readUtf())),
                    new BlockPos(buf.readVarInt(), buf.readVarInt(), buf.readVarInt())));

    public static GlobalPos of(ResourceKey<Level> dimension, BlockPos pos) {
        return new GlobalPos(dimension, pos);
    }
}
