/*
 * Drives the contract screen through Example's helpers: using the item opens it, boxes and buttons
 * are filled and pressed, and render shows what is drawn. It covers the author's edit form, the
 * preview of & codes, scrolling long text, appending the clipboard, the read-only view other
 * players get, closing when the held stack goes, and which buttons each player is offered and why
 * Sign is refused.
 */
package dev.tormeren.signandagreement.client;

import static dev.tormeren.signandagreement.example.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.tormeren.signandagreement.ModTest;
import dev.tormeren.signandagreement.client.screen.ContractScreen;
import dev.tormeren.signandagreement.content.ContractData;
import dev.tormeren.signandagreement.content.Signature;
import dev.tormeren.signandagreement.registry.ModItems;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class ContractScreenTest extends ModTest {
    /** A point over the page's text in both the preview and the view, at the default window size. */
    private static final int TEXT_X = 280;
    /**
     * Paired with TEXT_X.
     */
    private static final int TEXT_Y = 180;
    /**
     * 400 repeats make 2,000 characters, long enough that the page must scroll.
     */
    private static final String LONG = "word ".repeat(400);

    /**
     * JUnit makes a new instance for each test, so the players are fresh each time while the
     * Minecraft instance is shared.
     */
    private final Minecraft minecraft = Minecraft.getInstance();
    /**
     * Name-based UUIDs let alicesContract name this player as author and still match after use().
     */
    private final Player alice = player("Alice");
    private final Player bob = player("Bob");

    private Screen openBlank() {
        alice.setItemInHand(HAND, new ItemStack(ModItems.CONTRACT));
        return use(alice);
    }

    /**
     * Author is the first player, the count is 2, and each given player becomes a signature with
     * timestamp 1.
     */
    private ItemStack alicesContract(String body, boolean sealed, Player... signers) {
        List<Signature> signatures = List.of(signers).stream().map(p -> new Signature(p.getUUID(), p.getGameProfile().getName(), 1L)).toList();
        return contract(new ContractData("Pact", body, Optional.of(alice.getUUID()), "Alice", 2, signatures, sealed, false));
    }

    /**
     * One notch down (vertical -1) over the text must be handled and push the first line out of
     * view.
     */
    private static void assertScrolls(Screen screen, String firstLine) {
        assertTrue(render(screen).contains(firstLine));
        assertTrue(screen.mouseScrolled(TEXT_X, TEXT_Y, 0, -1));
        assertFalse(render(screen).contains(firstLine));
    }

    @Test
    void open() {
        alice.setItemInHand(HAND, new ItemStack(ModItems.CONTRACT));
        minecraft.player = alice;
        assertEquals(InteractionResult.SUCCESS, ModItems.CONTRACT.get().use(CLIENT, alice, HAND).getResult());
        assertInstanceOf(ContractScreen.class, minecraft.screen);
        // Closed before the server use, so the assertNull below shows that the server side opens
        // nothing.
        minecraft.setScreen(null);
        assertEquals(InteractionResult.CONSUME, ModItems.CONTRACT.get().use(SERVER, alice, HAND).getResult());
        assertNull(minecraft.screen);
    }

    @Test
    void preview() {
        Screen screen = openBlank();
        boxes(screen).get(0).setValue("Pact");
        // The uppercase &L is converted as well; the preview draws section codes, while the edit
        // box draws the raw value.
        boxes(screen).get(1).setValue("&aGreen &Lbold " + LONG);
        assertTrue(press(screen, "Preview"));
        List<String> page = render(screen);
        assertTrue(page.stream().anyMatch(line -> line.startsWith("§aGreen §lbold word")));
        // The preview must not draw the raw body, and after Edit the box shows it again.
        assertFalse(page.contains(boxes(screen).get(1).getValue()));
        assertScrolls(screen, "§lPact§r");
        assertTrue(press(screen, "Edit"));
        assertTrue(render(screen).contains(boxes(screen).get(1).getValue()));
    }

    @Test
    void importClipboard() {
        Screen screen = openBlank();
        boxes(screen).get(1).setValue("Terms.");
        minecraft.keyboardHandler.setClipboard("\nMore.");
        press(screen, "Import clipboard");
        assertEquals("Terms.\nMore.", boxes(screen).get(1).getValue());
        // An empty clipboard leaves the body as it was and adds no newline.
        minecraft.keyboardHandler.setClipboard("");
        press(screen, "Import clipboard");
        assertEquals("Terms.\nMore.", boxes(screen).get(1).getValue());
    }

    @Test
    void view() {
        bob.setItemInHand(HAND, alicesContract("Terms", true, alice));
        Screen screen = use(bob);
        // A non-author's view draws exact coded lines: bold title, grey italic author, gold count,
        // each signer as a green dash and black name, then the status.
        assertTrue(render(screen).containsAll(List.of("§lPact§r", "§8§oby Alice§r", "Terms", "§6Signatures: 1 / 2§r", "§2- §0Alice",
                "Sealed - awaiting signatures")));
        assertTrue(press(screen, "Close"));
        assertNull(minecraft.screen);
        // An unsealed long body scrolls in the view too.
        bob.setItemInHand(HAND, alicesContract(LONG, false));
        assertScrolls(use(bob), "§lPact§r");
    }

    @Test
    void followTheHeldStack() {
        Screen screen = openBlank();
        boxes(screen).get(0).setValue("Unsaved");
        boxes(screen).get(1).setValue("Unsaved terms");
        // Resizing rebuilds the widgets, and unsaved text must carry over.
        screen.resize(minecraft, 500, 300);
        assertEquals("Unsaved", boxes(screen).get(0).getValue());
        assertEquals("Unsaved terms", boxes(screen).get(1).getValue());
        alice.setItemInHand(HAND, ItemStack.EMPTY);
        // With the hand emptied, the next tick closes the screen.
        screen.tick();
        assertNull(minecraft.screen);
    }

    @Test
    void onlyTheAuthorEditsAndOnlyUntilSealed() {
        // Save is offered on a blank contract and to the author of an unsealed one; another player
        // and a sealed contract get none.
        assertNotNull(button(openBlank(), "Save"));
        alice.setItemInHand(HAND, alicesContract("", false));
        assertNotNull(button(use(alice), "Save"));
        bob.setItemInHand(HAND, alicesContract("", false));
        assertNull(button(use(bob), "Save"));
        alice.setItemInHand(HAND, alicesContract("", true));
        assertNull(button(use(alice), "Save"));
    }

    @Test
    void signIsDisabledWithItsReason() {
        // Each disabled Sign carries its reason: already signed, full at 2 of 2, and unsealed.
        bob.setItemInHand(HAND, alicesContract("", true, bob));
        Button sign = button(use(bob), "Sign");
        assertFalse(sign.active);
        assertEquals("You have already signed", sign.getTooltip().message().getString());
        bob.setItemInHand(HAND, alicesContract("", true, alice, player("Carol")));
        sign = button(use(bob), "Sign");
        assertFalse(sign.active);
        assertEquals("No signatures can be added", sign.getTooltip().message().getString());
        bob.setItemInHand(HAND, alicesContract("", false));
        assertEquals("Draft - not sealed yet", button(use(bob), "Sign").getTooltip().message().getString());
    }
}
