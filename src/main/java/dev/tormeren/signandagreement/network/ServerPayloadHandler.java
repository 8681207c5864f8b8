/*
 * Applies save and sign requests from clients on the server. Each handler defers its work through
 * enqueueWork and looks up the stack in the named hand. It returns silently if that stack is not a
 * contract or its state rejects the action. Otherwise it replaces the component with a new
 * ContractData and shows an action-bar message. Saving only touches unsealed contracts, and
 * signing only touches sealed ones.
 */
package dev.tormeren.signandagreement.network;

import dev.tormeren.signandagreement.content.ContractData;
import dev.tormeren.signandagreement.content.Signature;
import dev.tormeren.signandagreement.registry.ModDataComponents;
import dev.tormeren.signandagreement.registry.ModItems;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class ServerPayloadHandler {

    public static void handleSave(SaveContractPayload payload, IPayloadContext context) {
        // enqueueWork runs the body on the main game thread, so the inventory is not touched from
        // the network thread.
        context.enqueueWork(() -> {
            Player player = context.player();
            ItemStack stack = player.getItemInHand(payload.hand());
            if (!stack.is(ModItems.CONTRACT.get())) {
                return;
            }

            // A missing component is treated as EMPTY, so a blank contract can be saved.
            ContractData current = stack.getOrDefault(ModDataComponents.CONTRACT.get(), ContractData.EMPTY);
            // A sealed contract is locked, and any later save is ignored.
            if (current.sealed()) {
                return;
            }

            // The author is fixed at the first save; later saves keep the original author even
            // when another player saves.
            Optional<UUID> authorId = current.authorId().isPresent() ? current.authorId() : Optional.of(player.getUUID());
            String authorName = current.authorId().isPresent() ? current.authorName() : player.getGameProfile().getName();

            // Line breaks become spaces so the title stays on one line, and it is then cut to 64
            // characters.
            String title = truncate(payload.title().replace('\n', ' ').replace('\r', ' '), ContractData.MAX_TITLE);
            String body = truncate(payload.body(), ContractData.MAX_BODY);
            // For example, 0 becomes 1 and 50 becomes 20.
            int required = Mth.clamp(payload.requiredSignatures(), ContractData.MIN_SIGNATURES, ContractData.MAX_SIGNATURES);

            // Signatures and the copy flag carry over, while the seal flag comes from the payload;
            // because sealed contracts were rejected above, this only goes from draft to draft or
            // from draft to sealed.
            ContractData updated = new ContractData(
                    title,
                    body,
                    authorId,
                    authorName,
                    required,
                    current.signatures(),
                    payload.seal(),
                    current.copy());

            stack.set(ModDataComponents.CONTRACT.get(), updated);
            // true shows the message on the action bar instead of in chat.
            player.displayClientMessage(
                    Component.translatable(payload.seal() ? "message.signandagreement.sealed" : "message.signandagreement.saved"),
                    true);
        });
    }

    public static void handleSign(SignContractPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            ItemStack stack = player.getItemInHand(payload.hand());
            if (!stack.is(ModItems.CONTRACT.get())) {
                return;
            }

            ContractData data = stack.get(ModDataComponents.CONTRACT.get());
            if (data == null || !data.sealed()) {
                return;
            }

            // Signing stops once the target is met, for example at 3 of 3.
            if (data.signatures().size() >= data.requiredSignatures()) {
                return;
            }

            // Each player UUID may sign only once.
            if (data.hasSigned(player.getUUID())) {
                return;
            }

            ContractData updated = data.withSignature(new Signature(player.getUUID(), player.getGameProfile().getName(),
                    System.currentTimeMillis()));
            stack.set(ModDataComponents.CONTRACT.get(), updated);

            player.displayClientMessage(Component.translatable("message.signandagreement.signed"), true);
        });
    }

    /**
     * Cuts by UTF-16 char count.
     */
    private static String truncate(String value, int max) {
        return value.length() > max ? value.substring(0, max) : value;
    }

    private ServerPayloadHandler() {
    }
}
