/*
 * Records one player's signature: their UUID, their name at signing time, and a timestamp that
 * handleSign takes from System.currentTimeMillis. CODEC serves saved data and STREAM_CODEC serves
 * the network, and ContractData nests both for its signature list.
 */
package dev.tormeren.signandagreement.content;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * Single signature entry attached to a contract.
 */
public record Signature(UUID playerId, String playerName, long timestamp) {

    /**
     * Unlike ContractData, all three fields are required, so an entry missing any of them fails to
     * decode.
     */
    public static final Codec<Signature> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            UUIDUtil.CODEC.fieldOf("player_id").forGetter(Signature::playerId),
            Codec.STRING.fieldOf("player_name").forGetter(Signature::playerName),
            Codec.LONG.fieldOf("timestamp").forGetter(Signature::timestamp)).apply(instance, Signature::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, Signature> STREAM_CODEC = StreamCodec.of(
            (buf, signature) -> {
                // Writes UUID, name and long in a fixed order; the reader below must use the same
                // order.
                buf.writeUUID(signature.playerId());
                buf.writeUtf(signature.playerName());
                buf.writeLong(signature.timestamp());
            },
            buf -> new Signature(buf.readUUID(), buf.readUtf(), buf.readLong()));
}
