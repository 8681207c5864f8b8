/*
 * Crafting rule that turns a sealed contract and a blank one into a proof copy. findSealed scans
 * the whole grid and returns the sealed slot or -1. matches, assemble and getRemainingItems each
 * call it again, so they agree only while the grid is unchanged between calls.
 */
package dev.tormeren.signandagreement.recipe;

import dev.tormeren.signandagreement.content.ContractData;
import dev.tormeren.signandagreement.registry.ModDataComponents;
import dev.tormeren.signandagreement.registry.ModItems;
import dev.tormeren.signandagreement.registry.ModRecipes;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/**
 * One sealed contract and one blank contract craft a proof copy of the sealed one. The sealed
 * original stays in the grid; the blank one is used up.
 */
public class ContractCloningRecipe extends CustomRecipe {

    public ContractCloningRecipe(CraftingBookCategory category) {
        super(category);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        return findSealed(input) >= 0;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        // Checks the grid again rather than trusting an earlier matches call, and returns EMPTY
        // for a grid that does not fit.
        int sealed = findSealed(input);
        if (sealed < 0) {
            return ItemStack.EMPTY;
        }
        ItemStack result = new ItemStack(ModItems.CONTRACT.get());
        // The copy takes the sealed stack's data through asProofCopy; tests show the result titled
        // with " (Copy)" and marked Proof copy.
        result.set(ModDataComponents.CONTRACT.get(), input.getItem(sealed).get(ModDataComponents.CONTRACT.get()).asProofCopy());
        return result;
    }

    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
        // Every slot starts EMPTY, which uses up the blank contract; only the sealed slot gets a
        // copy of its stack back.
        NonNullList<ItemStack> remaining = NonNullList.withSize(input.size(), ItemStack.EMPTY);
        int sealed = findSealed(input);
        if (sealed >= 0) {
            remaining.set(sealed, input.getItem(sealed).copy());
        }
        return remaining;
    }

    /**
     * The slot of the sealed contract when the grid holds exactly one sealed contract, one blank
     * contract (data still EMPTY) and nothing else; -1 otherwise.
     */
    private static int findSealed(CraftingInput input) {
        int sealed = -1;
        boolean blank = false;
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) {
                continue;
            }
            if (!stack.is(ModItems.CONTRACT.get())) {
                return -1;
            }
            ContractData data = stack.getOrDefault(ModDataComponents.CONTRACT.get(), ContractData.EMPTY);
            // The sealed check comes first, so a sealed stack never counts as the blank. A second
            // sealed stack, a second blank or an unsealed contract with data falls through to the
            // rejection; for example, [draft, blank] and [sealed, sealed] both give -1.
            if (data.sealed() && sealed < 0) {
                sealed = i;
            } else if (data.equals(ContractData.EMPTY) && !blank) {
                blank = true;
            } else {
                return -1;
            }
        }
        // A sealed contract without a blank gives -1, and a blank without a sealed one already
        // gives -1 through sealed.
        return blank ? sealed : -1;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Two stacks need at least two slots: a 2x1 grid passes and 1x1 does not.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.CONTRACT_CLONING.get();
    }
}
