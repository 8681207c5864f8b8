/*
 * Implements the contract item: using it opens the contract screen on the client, its name shows
 * the contract title, and its tooltip summarizes author, state and signature progress. Both name
 * and tooltip read the ContractData component from the stack. The item only reads that component
 * and never writes it.
 */
package dev.tormeren.signandagreement.item;

import dev.tormeren.signandagreement.client.ContractClient;
import dev.tormeren.signandagreement.content.ContractData;
import dev.tormeren.signandagreement.registry.ModDataComponents;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ContractItem extends Item {

    public ContractItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The screen is only opened on the client; sidedSuccess reports success on the client and
        // consume on the server.
        if (level.isClientSide()) {
            ContractClient.openContractScreen(hand);
        }

        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    @Override
    public Component getName(ItemStack stack) {
        ContractData data = stack.get(ModDataComponents.CONTRACT.get());
        // A blank title falls back to the default item name; for a copy, the translated suffix is
        // appended after a space.
        if (data != null && !data.title().isBlank()) {
            if (data.copy()) {
                return Component.literal(data.title())
                        .append(" ")
                        .append(Component.translatable("item.signandagreement.contract.copy_suffix"));
            }
            return Component.literal(data.title());
        }
        return super.getName(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip,
                                TooltipFlag flag) {
        ContractData data = stack.get(ModDataComponents.CONTRACT.get());
        // Without a component, no contract lines are added and only the base tooltip remains.
        if (data != null) {
            if (data.copy()) {
                tooltip.add(Component.translatable("tooltip.signandagreement.contract.copy")
                        .withStyle(ChatFormatting.AQUA, ChatFormatting.ITALIC));
            }
            if (!data.authorName().isBlank()) {
                tooltip.add(Component.translatable("tooltip.signandagreement.contract.author", data.authorName())
                        .withStyle(ChatFormatting.GRAY));
            }
            // Sealed contracts show a count line, then a completed or a sealed line; for example,
            // 1 of 2 gives the count plus sealed. Drafts only show the draft marker.
            if (data.sealed()) {
                tooltip.add(Component.translatable("tooltip.signandagreement.contract.signatures",
                                data.signatures().size(), data.requiredSignatures())
                        .withStyle(ChatFormatting.GOLD));

                if (data.isCompleted()) {
                    tooltip.add(Component.translatable("tooltip.signandagreement.contract.completed")
                            .withStyle(ChatFormatting.GREEN));
                } else {
                    tooltip.add(Component.translatable("tooltip.signandagreement.contract.sealed")
                            .withStyle(ChatFormatting.YELLOW));
                }
            } else {
                tooltip.add(Component.translatable("tooltip.signandagreement.contract.draft")
                        .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
            }
        }

        // Called last so the contract lines come before the base tooltip lines.
        super.appendHoverText(stack, context, tooltip, flag);
    }
}
