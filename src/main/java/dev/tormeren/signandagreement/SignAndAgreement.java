/*
 * Hooks the mod into the NeoForge mod event bus at construction: four deferred registers are
 * attached so their entries get created when the bus runs registration, and
 * ModNetworking::register is added as a listener on the same bus.
 */
package dev.tormeren.signandagreement;

import dev.tormeren.signandagreement.network.ModNetworking;
import dev.tormeren.signandagreement.registry.ModCreativeTabs;
import dev.tormeren.signandagreement.registry.ModDataComponents;
import dev.tormeren.signandagreement.registry.ModItems;
import dev.tormeren.signandagreement.registry.ModRecipes;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

/**
 * Sign and Agreement mod entry point: registers components, items, creative
 * tabs, recipe serializers and networking on the mod bus.
 */
@Mod(SignAndAgreement.MOD_ID)
public class SignAndAgreement {

    /**
     * Mod id, also used as the resource namespace, for example for the contract screen's parchment
     * texture.
     */
    public static final String MOD_ID = "signandagreement";

    public SignAndAgreement(IEventBus modBus, ModContainer container) {
        ModDataComponents.COMPONENTS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModCreativeTabs.TABS.register(modBus);
        ModRecipes.RECIPE_SERIALIZERS.register(modBus);

        modBus.addListener(ModNetworking::register);
    }
}
