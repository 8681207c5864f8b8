/*
 * Runs the cloning recipe through Example.craft on one-row grids, checking the copy's data, what
 * stays in the grid, and the combinations it refuses.
 */
package dev.tormeren.signandagreement.recipe;

import static dev.tormeren.signandagreement.example.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.tormeren.signandagreement.ModTest;
import dev.tormeren.signandagreement.content.ContractData;
import dev.tormeren.signandagreement.content.Signature;
import dev.tormeren.signandagreement.registry.ModDataComponents;
import dev.tormeren.signandagreement.registry.ModItems;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class ContractCloningRecipeTest extends ModTest {
    private static final ContractData DRAFT = new ContractData("Pact", "Terms", Optional.of(UUID.randomUUID()), "Alice", 1,
            List.of(), false, false);
    private static final ContractData SIGNED = new ContractData("Pact", "Terms", DRAFT.authorId(), "Alice", 1,
            List.of(new Signature(UUID.randomUUID(), "Bob", 1L)), true, false);

    private static ItemStack blank() {
        return new ItemStack(ModItems.CONTRACT);
    }

    @Test
    void proofCopy() {
        // An empty slot between the two is allowed; the grid is 3x1.
        ItemStack[] grid = {blank(), ItemStack.EMPTY, contract(SIGNED)};
        ItemStack copy = craft(grid);
        assertEquals(SIGNED.asProofCopy(), copy.get(ModDataComponents.CONTRACT.get()));
        // The blank is used up, the empty slot stays empty, and the original comes back unchanged.
        assertTrue(grid[0].isEmpty() && grid[1].isEmpty());
        assertEquals(SIGNED, grid[2].get(ModDataComponents.CONTRACT.get()));
    }

    @Test
    void refusesAnythingButOneSealedAndOneBlankContract() {
        // Refused in turn: the non-blank is unsealed, two sealed, an extra blank, and no blank.
        assertTrue(craft(contract(DRAFT), blank()).isEmpty());
        assertTrue(craft(contract(SIGNED), contract(SIGNED)).isEmpty());
        assertTrue(craft(contract(SIGNED), blank(), blank()).isEmpty());
        assertTrue(craft(contract(SIGNED), ItemStack.EMPTY).isEmpty());
    }
}
