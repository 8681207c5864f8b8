/*
 * Registers the serializer for the contract-cloning crafting recipe. The recipe's matching and
 * result logic live in ContractCloningRecipe.
 */
package dev.tormeren.signandagreement.registry;

import dev.tormeren.signandagreement.recipe.ContractCloningRecipe;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Registered recipe serializers used by SignAndAgreement. */
public final class ModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "signandagreement");

    /**
     * SimpleCraftingRecipeSerializer reads only the crafting category and passes it to the
     * ContractCloningRecipe constructor. A recipe file naming signandagreement:contract_cloning
     * therefore lists no ingredients or result.
     */
    public static final Supplier<RecipeSerializer<ContractCloningRecipe>> CONTRACT_CLONING =
            RECIPE_SERIALIZERS.register("contract_cloning",
                    () -> new SimpleCraftingRecipeSerializer<>(ContractCloningRecipe::new));

    private ModRecipes() {
    }
}
