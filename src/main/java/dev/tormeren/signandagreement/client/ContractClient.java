/*
 * Opens the contract GUI on the client for one hand's item; the screen then re-reads that hand's
 * stack itself and closes once it is no longer a contract.
 */
package dev.tormeren.signandagreement.client;

import dev.tormeren.signandagreement.client.screen.ContractScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;

/**
 * Client-side entry points for the contract screen.
 */
public final class ContractClient {

    public static void openContractScreen(InteractionHand hand) {
        Minecraft.getInstance().setScreen(new ContractScreen(hand));
    }

    private ContractClient() {}
}
