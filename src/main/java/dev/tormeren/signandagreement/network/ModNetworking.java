package dev.tormeren.signandagreement.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Registers SignAndAgreement's payloads, both sent from the client to the server. */
public final class ModNetworking {

    /**
     * Both sides must agree on this version, or the connection is refused.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION);
        registrar.playToServer(SaveContractPayload.TYPE, SaveContractPayload.STREAM_CODEC, ServerPayloadHandler::handleSave);
        registrar.playToServer(SignContractPayload.TYPE, SignContractPayload.STREAM_CODEC, ServerPayloadHandler::handleSign);
    }

    private ModNetworking() {
    }
}
