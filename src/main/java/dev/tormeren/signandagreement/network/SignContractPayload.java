/*
 * Client-to-server request to sign the contract in the given hand. It carries only the hand, while
 * handleSign takes the signer's identity from the sending player and makes every other check.
 */
package dev.tormeren.signandagreement.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;

/**
 * Sent from the client when signing a contract.
 */
public record SignContractPayload(InteractionHand hand) implements CustomPacketPayload {

    public static final Type<SignContractPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("signandagreement", "sign_contract"));

    /**
     * The hand is written as an enum and read back as the same enum.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SignContractPayload> STREAM_CODEC = StreamCodec
            .of((buf, payload) -> buf.writeEnum(payload.hand()), buf -> new SignContractPayload(buf.readEnum(InteractionHand.class)));

    @Override
    public Type<SignContractPayload> type() {
        return TYPE;
    }
}
