/*
 * Registers the contract data component type, which attaches ContractData to item stacks.
 * ContractData.CODEC saves it with the stack, and ContractData.STREAM_CODEC sends it to clients.
 */
package dev.tormeren.signandagreement.registry;

import dev.tormeren.signandagreement.content.ContractData;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Registered data components used by SignAndAgreement. */
public final class ModDataComponents {
    public static final DeferredRegister.DataComponents COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "signandagreement");

    /**
     * ModItems calls get() on this supplier while building the contract item, so the item needs
     * this type registered first.
     */
    public static final Supplier<DataComponentType<ContractData>> CONTRACT = COMPONENTS.registerComponentType(
            "contract",
            builder -> builder.persistent(ContractData.CODEC).networkSynchronized(ContractData.STREAM_CODEC)
    );

    private ModDataComponents() {
    }
}
