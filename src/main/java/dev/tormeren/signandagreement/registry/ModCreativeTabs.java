/*
 * Registers one creative-mode tab in the signandagreement namespace. Its title comes from a
 * translation key, and the contract item is both its icon and its only entry.
 */
package dev.tormeren.signandagreement.registry;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredRegister;

/** SignAndAgreement creative tab. */
public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "signandagreement");

    /**
     * The builder lambda runs only when TABS registers its entries. The icon and display lambdas
     * are lazy too, so ModItems.CONTRACT.get() is called only after the item exists.
     */
    public static final Supplier<CreativeModeTab> MAIN = TABS.register("tab", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.signandagreement.tab"))
            .icon(() -> new ItemStack(ModItems.CONTRACT.get()))
            .displayItems((parameters, output) -> output.accept(ModItems.CONTRACT.get()))
            .build());

    private ModCreativeTabs() {
    }
}
