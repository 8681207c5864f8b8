// Stand-in for Minecraft's UUIDUtil: a UUID's codec.
package net.minecraft.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import java.util.UUID;

public final class UUIDUtil {
    /**
     * Writes a string here; Minecraft's CODEC writes four ints.
     */
    public static final Codec<UUID> CODEC = new Codec<>(id -> new JsonPrimitive(id.toString()), (JsonElement json) -> UUID.fromString(json.getAsString()));

    private UUIDUtil() {
    }
}
