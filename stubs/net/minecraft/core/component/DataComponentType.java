// Stand-in for Minecraft's DataComponentType: a component's persistent and network codecs; builder() builds it in place.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class DataComponentType<T> {
    private Codec<T> codec;
    private StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

    public static <T> DataComponentType<T> builder() {
        return new DataComponentType<>();
    }

    public DataComponentType<T> persistent(Codec<T> codec) {
        this.codec = codec;
        return this;
    }

    public DataComponentType<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
        this.streamCodec = streamCodec;
        return this;
    }

    /**
     * No network codec is derived from the persistent one here, so streamCodec() stays null unless
     * set.
     */
    public DataComponentType<T> build() {
        return this;
    }

    public Codec<T> codec() {
        return codec;
    }

    public StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() {
        return streamCodec;
    }
}
