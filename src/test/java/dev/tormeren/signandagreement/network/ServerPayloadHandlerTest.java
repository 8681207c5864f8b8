/*
 * Checks what the server does with the save and sign payloads, either sent through the screen's
 * buttons or straight from send(), by reading the held contract and the action bar message
 * afterwards. It covers authorship, clamping of title, body and count, sealing and signing, and
 * the cases where a payload must leave the stack unchanged and send no message.
 */
package dev.tormeren.signandagreement.network;

import static dev.tormeren.signandagreement.example.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.tormeren.signandagreement.ModTest;
import dev.tormeren.signandagreement.content.ContractData;
import dev.tormeren.signandagreement.content.Signature;
import dev.tormeren.signandagreement.registry.ModItems;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class ServerPayloadHandlerTest extends ModTest {
    private final Player alice = player("Alice");
    private final Player bob = player("Bob");

    private Screen openBlank() {
        alice.setItemInHand(HAND, new ItemStack(ModItems.CONTRACT));
        return use(alice);
    }

    private static void send(Player sender, CustomPacketPayload payload) {
        // The sender is the client's current player, so it is set before the payload goes out.
        Minecraft.getInstance().player = sender;
        PacketDistributor.sendToServer(payload);
    }

    /**
     * Sealed data by the first player, with one signature from the given player and the given
     * count.
     */
    private ContractData sealedBy(Player signer, int required) {
        return new ContractData("Pact", "", Optional.of(alice.getUUID()), "Alice", required,
                List.of(new Signature(signer.getUUID(), "Signer", 1L)), true, false);
    }

    @Test
    void writeAndSaveADraft() {
        Screen screen = openBlank();
        boxes(screen).get(0).setValue("Trade pact");
        boxes(screen).get(1).setValue("Terms");
        // A blank contract starts at 1, so +, +, - leaves 2.
        press(screen, "+");
        press(screen, "+");
        press(screen, "-");
        assertTrue(press(screen, "Save"));
        // The first save makes the saver the author, with no signatures and not sealed.
        assertEquals(new ContractData("Trade pact", "Terms", Optional.of(alice.getUUID()), "Alice", 2, List.of(), false, false),
                held(alice));
        assertEquals("Contract saved", alice.actionBar.getString());
    }

    @Test
    void theStepperKeepsTheCountWithinOneToTwenty() {
        Screen screen = openBlank();
        // "-" at 1 stays at 1, and 25 presses of "+" stop at 20.
        press(screen, "-");
        press(screen, "Save");
        assertEquals(1, held(alice).requiredSignatures());
        for (int i = 0; i < 25; i++) {
            press(screen, "+");
        }
        press(screen, "Save");
        assertEquals(20, held(alice).requiredSignatures());
    }

    @Test
    void seal() {
        Screen screen = openBlank();
        boxes(screen).get(0).setValue("Pact");
        // Seal stores the typed title along with sealing; after a tick, Save is gone and Sign
        // appears.
        assertTrue(press(screen, "Seal"));
        assertEquals("Pact", held(alice).title());
        assertTrue(held(alice).sealed());
        assertEquals("Contract sealed", alice.actionBar.getString());
        screen.tick();
        assertNull(button(screen, "Save"));
        assertNotNull(button(screen, "Sign"));
    }

    @Test
    void sign() {
        bob.setItemInHand(HAND, contract(sealedBy(alice, 2)));
        Screen screen = use(bob);
        assertTrue(press(screen, "Sign"));
        // Index 1 is the new signature, added after the existing one.
        Signature signature = held(bob).signatures().get(1);
        assertEquals(bob.getUUID(), signature.playerId());
        assertEquals("Bob", signature.playerName());
        assertTrue(signature.timestamp() > 0);
        assertEquals("Contract signed", bob.actionBar.getString());
        screen.tick();
        // The signer has now signed, and 2 of 2 are reached, so Sign is disabled.
        assertFalse(button(screen, "Sign").active);
    }

    @Test
    void saveMakesTheTitleOneLineCutsTheTextAndClampsTheCount() {
        alice.setItemInHand(HAND, new ItemStack(ModItems.CONTRACT));
        // \n and \r each become a space, and the 74-character title keeps its first 64; the
        // 10,005-character body keeps 10,000; 0 rises to 1 and 50 falls to 20.
        send(alice, new SaveContractPayload(HAND, "a\nb\r" + "c".repeat(70), "x".repeat(10_005), 0, false));
        assertEquals("a b " + "c".repeat(60), held(alice).title());
        assertEquals(10_000, held(alice).body().length());
        assertEquals(1, held(alice).requiredSignatures());
        send(alice, new SaveContractPayload(HAND, "", "", 50, false));
        assertEquals(20, held(alice).requiredSignatures());
    }

    @Test
    void laterSavesKeepTheAuthorAndSealedOrMissingContractsIgnoreThem() {
        alice.setItemInHand(HAND, new ItemStack(ModItems.CONTRACT));
        send(alice, new SaveContractPayload(HAND, "First", "", 1, false));
        bob.setItemInHand(HAND, alice.getItemInHand(HAND));
        // A second player saving with seal keeps the first saver as author; the later save is then
        // ignored because the contract is sealed.
        send(bob, new SaveContractPayload(HAND, "Second", "", 1, true));
        assertEquals(Optional.of(alice.getUUID()), held(bob).authorId());
        assertEquals("Alice", held(bob).authorName());
        send(bob, new SaveContractPayload(HAND, "Third", "", 1, false));
        assertEquals("Second", held(bob).title());
        assertTrue(held(bob).sealed());
        Player empty = player("Empty");
        // A player with nothing in hand gets no change and no message.
        send(empty, new SaveContractPayload(HAND, "Fourth", "", 1, false));
        assertNull(empty.actionBar);
    }

    @Test
    void signingIsRefusedWhenUnsealedFullOrAlreadySigned() {
        ContractData draft = new ContractData("Pact", "", Optional.of(alice.getUUID()), "Alice", 1, List.of(), false, false);
        // Refused in turn: unsealed, count 1 already met, and this player already signed; each
        // leaves the data unchanged and sends no message.
        for (ContractData data : List.of(draft, sealedBy(alice, 1), sealedBy(bob, 2))) {
            bob.setItemInHand(HAND, contract(data));
            send(bob, new SignContractPayload(HAND));
            assertEquals(data, held(bob));
        }
        assertNull(bob.actionBar);
    }
}
