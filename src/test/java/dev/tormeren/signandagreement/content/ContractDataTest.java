/*
 * Checks the data side without booting the mod: ContractData round-trips through its persistent
 * and network codecs, both payloads through theirs, decoding fills defaults, and TextFormatting
 * turns & codes into section codes.
 */
package dev.tormeren.signandagreement.content;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;

import dev.tormeren.signandagreement.network.SaveContractPayload;
import dev.tormeren.signandagreement.network.SignContractPayload;
import dev.tormeren.signandagreement.util.TextFormatting;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.InteractionHand;
import org.junit.jupiter.api.Test;

class ContractDataTest {
    /**
     * A fixed timestamp keeps the expected data stable across runs.
     */
    private static final ContractData SIGNED = new ContractData("Pact", "Terms", Optional.of(UUID.randomUUID()), "Alice", 2,
            List.of(new Signature(UUID.randomUUID(), "Bob", 1_700_000_000_000L)), true, false);

    private static <T> T sync(StreamCodec<RegistryFriendlyByteBuf, T> codec, T value) {
        // Encodes and then decodes the same buffer from its start; an equal result shows that the
        // codec writes and reads every field.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        codec.encode(buf, value);
        return codec.decode(buf);
    }

    @Test
    void saveLoadAndSync() {
        // The persistent codec's output is a JSON element, which it decodes back.
        assertEquals(SIGNED, ContractData.CODEC.decode(ContractData.CODEC.encode(SIGNED)));
        assertEquals(SIGNED, sync(ContractData.STREAM_CODEC, SIGNED));
        SaveContractPayload save = new SaveContractPayload(InteractionHand.OFF_HAND, "Pact", "Terms", 3, true);
        assertEquals(save, sync(SaveContractPayload.STREAM_CODEC, save));
        assertEquals(new SignContractPayload(InteractionHand.OFF_HAND),
                sync(SignContractPayload.STREAM_CODEC, new SignContractPayload(InteractionHand.OFF_HAND)));
    }

    @Test
    void missingFieldsTakeTheDefaultsButASignatureNeedsAllOfItsFields() {
        // An empty object decodes to EMPTY, so every ContractData field has a default.
        assertEquals(ContractData.EMPTY, ContractData.CODEC.decode(new JsonObject()));
        JsonObject json = ContractData.CODEC.encode(SIGNED).getAsJsonObject();
        json.getAsJsonArray("signatures").get(0).getAsJsonObject().remove("timestamp");
        // Dropping a signature's timestamp makes decoding throw, so Signature fields have no
        // defaults.
        assertThrows(IllegalArgumentException.class, () -> ContractData.CODEC.decode(json));
    }

    @Test
    void streamCodecCarriesAFullBodyAndNoAuthor() {
        // The longest allowed body, no author id and the last flag set must survive the stream
        // codec.
        ContractData data = new ContractData("", "x".repeat(ContractData.MAX_BODY), Optional.empty(), "", 1, List.of(), false, true);
        assertEquals(data, sync(ContractData.STREAM_CODEC, data));
    }

    @Test
    void toLegacyTurnsKnownCodesOfEitherCaseIntoSectionCodes() {
        // Upper- or lowercase known codes become section codes; the unknown &z and a lone trailing
        // & stay as written; null and empty give "".
        assertEquals("§aGreen §lbold§r &z &", TextFormatting.toLegacy("&AGreen &lbold&r &z &"));
        assertEquals("", TextFormatting.toLegacy(null));
        assertEquals("", TextFormatting.toLegacy(""));
    }
}
