/*
 * Client-to-server request carrying the edited title, body, wanted signature count, the seal
 * choice, and the hand holding the contract. ServerPayloadHandler.handleSave receives it, enforces
 * the limits and writes the component, so the values here are raw client input.
 */
package dev.tormeren.signandagreement.network;

import dev.tormeren.signandagreement.content.ContractData;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;

/**
 * Sent from the client when saving/sealing a contract.
 */
public record SaveContractPayload(InteractionHand hand,
                                  String title,
                                  String body,
                                  int requiredSignatures,
                                  boolean seal) implements CustomPacketPayload {

    /**
     * Identifies this payload on the network as signandagreement:save_contract.
     */
    public static final Type<SaveContractPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("signandagreement", "save_contract"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SaveContractPayload> STREAM_CODEC = StreamCodec.of(
            (buf, payload) -> {
                buf.writeEnum(payload.hand());
                buf.writeUtf(payload.title());
                // Uses the same body limit as ContractData, so a body that fits in a contract also
                // fits here.
                buf.writeUtf(payload.body(), ContractData.BODY_BUF_LIMIT);
                buf.writeVarInt(payload.requiredSignatures());
                buf.writeBoolean(payload.seal());
            },
            buf -> new SaveContractPayload(buf.readEnum(InteractionHand.class), buf.readUtf(), buf.readUtf(ContractData.BODY_BUF_LIMIT),
                    buf.readVarInt(), buf.readBoolean()));

    @Override
    public Type<SaveContractPayload> type() {
        return TYPE;
    }
}
