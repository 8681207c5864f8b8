/*
 * Shared base for the tests that need the registered mod. Its static setup defers to Example.boot,
 * so only the first class does the real work, and two helpers put ContractData onto a new contract
 * stack and read it back from a player's main hand.
 */
package dev.tormeren.signandagreement;

import dev.tormeren.signandagreement.content.ContractData;
import dev.tormeren.signandagreement.example.Example;
import dev.tormeren.signandagreement.registry.ModDataComponents;
import dev.tormeren.signandagreement.registry.ModItems;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;

/** Boots the mod once, as the example does, for every test class. */
public abstract class ModTest {
    @BeforeAll
    static void boot() {
        Example.boot();
    }

    protected static ItemStack contract(ContractData data) {
        ItemStack stack = new ItemStack(ModItems.CONTRACT);
        stack.set(ModDataComponents.CONTRACT.get(), data);
        return stack;
    }

    protected static ContractData held(Player player) {
        return player.getItemInHand(Example.HAND).get(ModDataComponents.CONTRACT.get());
    }
}
