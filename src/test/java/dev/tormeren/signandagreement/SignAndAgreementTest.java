/*
 * Checks what booting registers and how the item presents itself: each registry entry against the
 * mod's holders, the creative tab's contents, the item's name and tooltip lines at each contract
 * stage, and that every translation key written in the main sources has English text. Helpers from
 * Example and ModTest build the stacks.
 */
package dev.tormeren.signandagreement;

import static dev.tormeren.signandagreement.example.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.tormeren.signandagreement.content.ContractData;
import dev.tormeren.signandagreement.content.Signature;
import dev.tormeren.signandagreement.network.SaveContractPayload;
import dev.tormeren.signandagreement.network.SignContractPayload;
import dev.tormeren.signandagreement.registry.ModCreativeTabs;
import dev.tormeren.signandagreement.registry.ModDataComponents;
import dev.tormeren.signandagreement.registry.ModItems;
import dev.tormeren.signandagreement.registry.ModRecipes;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

class SignAndAgreementTest extends ModTest {
    /**
     * Sealed data with a required count of 2 and no signatures yet; the tests derive the
     * proof-copy and signed variants from it.
     */
    private static final ContractData SEALED = new ContractData("Pact", "Terms", Optional.of(UUID.randomUUID()), "Alice", 2,
            List.of(), true, false);

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(SignAndAgreement.MOD_ID, path);
    }

    @Test
    void load() {
        // assertSame checks that each id resolves to the exact object the mod's holder returns,
        // not just an equal one.
        assertSame(ModDataComponents.CONTRACT.get(), Registries.DATA_COMPONENT_TYPE.registry().get(id("contract")));
        assertSame(ContractData.CODEC, ModDataComponents.CONTRACT.get().codec());
        assertSame(ContractData.STREAM_CODEC, ModDataComponents.CONTRACT.get().streamCodec());
        Item item = Registries.ITEM.registry().get(id("contract"));
        assertSame(ModItems.CONTRACT.get(), item);
        // The contract does not stack, and a fresh stack already carries EMPTY data without
        // anything being set on it.
        assertEquals(1, item.getDefaultMaxStackSize());
        assertEquals(ContractData.EMPTY, new ItemStack(item).get(ModDataComponents.CONTRACT.get()));
        assertSame(ModCreativeTabs.MAIN.get(), Registries.CREATIVE_MODE_TAB.registry().get(id("tab")));
        assertSame(ModRecipes.CONTRACT_CLONING.get(), Registries.RECIPE_SERIALIZER.registry().get(id("contract_cloning")));
        assertTrue(PayloadRegistrar.TO_SERVER.keySet().containsAll(List.of(SaveContractPayload.TYPE, SignContractPayload.TYPE)));
    }

    @Test
    void creativeTab() {
        CreativeModeTab tab = ModCreativeTabs.MAIN.get();
        assertEquals("Sign and Agreement", tab.getDisplayName().getString());
        assertTrue(tab.getIconItem().is(ModItems.CONTRACT.get()));
        List<ItemStack> items = tab.getDisplayItems();
        assertEquals(1, items.size());
        assertEquals(ContractData.EMPTY, items.get(0).get(ModDataComponents.CONTRACT.get()));
    }

    @Test
    void nameAndTooltip() {
        assertEquals(List.of("Contract", "Draft"), describe(new ItemStack(ModItems.CONTRACT)));
        // A proof copy lists its name with " (Copy)", then "Proof copy" before the author, count
        // and status lines.
        assertEquals(List.of("Pact (Copy)", "Proof copy", "By Alice", "Signatures: 0 / 2", "Sealed"),
                describe(contract(SEALED.asProofCopy())));
    }

    @Test
    void tooltipShowsDraftSealedOrCompleted() {
        Signature bob = new Signature(UUID.randomUUID(), "Bob", 1L);
        ContractData draft = new ContractData("Pact", "", Optional.empty(), "", 2, List.of(bob, bob), false, false);
        // Unsealed data shows only the title and Draft, even with signatures, a count and no
        // author.
        assertEquals(List.of("Pact", "Draft"), describe(contract(draft)));
        // Index 3 is the status line after name, author and count. withSignature accepts the same
        // signer twice here, and two entries against two required read Completed.
        assertEquals("Sealed", describe(contract(SEALED.withSignature(bob))).get(3));
        assertEquals("Completed", describe(contract(SEALED.withSignature(bob).withSignature(bob))).get(3));
    }

    @Test
    void everyTranslationKeyInTheCodeHasAnEnglishText() throws IOException {
        // Captures quoted literals that start with one of five prefixes followed by
        // ".signandagreement"; the walk uses a path relative to the working directory, so the test
        // must run from the project root.
        Pattern key = Pattern.compile("\"((?:item|itemGroup|tooltip|message|screen)\\.signandagreement[\\w.]*)\"");
        Set<String> keys = new HashSet<>();
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                key.matcher(Files.readString(file)).results().forEach(match -> keys.add(match.group(1)));
            }
        }
        // Exact count, so adding or removing a key in the code means updating this number.
        assertEquals(29, keys.size());
        // I18n.get returns the key itself when no translation exists, so each key must translate
        // to something else; the arguments 1 and 2 fill any placeholders.
        keys.forEach(k -> assertNotEquals(k, I18n.get(k, 1, 2), k));
    }
}
