/*
 * Registers the contract item, a ContractItem limited to one per stack whose stacks start with
 * empty contract data.
 */
package dev.tormeren.signandagreement.registry;

import dev.tormeren.signandagreement.content.ContractData;
import dev.tormeren.signandagreement.item.ContractItem;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Registered items used by SignAndAgreement. */
public final class ModItems {
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("signandagreement");

    /**
     * Every new contract stack carries ContractData.EMPTY until other code sets it. The component
     * supplier's get() runs inside this factory, during item registration.
     */
    public static final DeferredItem<ContractItem> CONTRACT = ITEMS.register("contract",
            () -> new ContractItem(new Item.Properties()
                    .stacksTo(1)
                    .component(ModDataComponents.CONTRACT.get(), ContractData.EMPTY)));

    private ModItems() {
    }
}
