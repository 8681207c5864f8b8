/*
 * Holds one contract's title, body, author, signature target and signatures, plus sealed and copy
 * flags. CODEC converts it to and from saved data, and STREAM_CODEC converts it to and from
 * network bytes. ServerPayloadHandler builds new instances from client edits and appends
 * signatures through withSignature, while ContractItem reads the fields and isCompleted for the
 * item name and tooltip. A contract moves from draft to sealed, and the handler only accepts
 * signatures on sealed ones. withSignature and asProofCopy return new records instead of changing
 * this one.
 */
package dev.tormeren.signandagreement.content;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * Immutable contents of a contract.
 */
public record ContractData(
        String title,
        String body,
        Optional<UUID> authorId,
        String authorName,
        int requiredSignatures,
        List<Signature> signatures,
        boolean sealed,
        boolean copy) {

    /**
     * Default used when a stack has no contract component: no author, so the first save fills in
     * the saving player, and a target of one signature, matching MIN_SIGNATURES.
     */
    public static final ContractData EMPTY = new ContractData(
            "",
            "",
            Optional.empty(),
            "",
            1,
            List.of(),
            false,
            false);

    /**
     * These limits are applied by ServerPayloadHandler when saving, not by the record or its
     * codecs.
     */
    public static final int MAX_TITLE = 64;
    public static final int MAX_BODY = 10_000;

    public static final int MIN_SIGNATURES = 1;
    public static final int MAX_SIGNATURES = 20;

    /**
     * Every field is optional and defaults to EMPTY's value, so partial saved data still decodes;
     * for example, a missing required_signatures reads as 1.
     */
    public static final Codec<ContractData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.optionalFieldOf("title", "").forGetter(ContractData::title),
            Codec.STRING.optionalFieldOf("body", "").forGetter(ContractData::body),
            UUIDUtil.CODEC.optionalFieldOf("author_id").forGetter(ContractData::authorId),
            Codec.STRING.optionalFieldOf("author_name", "").forGetter(ContractData::authorName),
            Codec.INT.optionalFieldOf("required_signatures", 1).forGetter(ContractData::requiredSignatures),
            Signature.CODEC.listOf().optionalFieldOf("signatures", List.of()).forGetter(ContractData::signatures),
            Codec.BOOL.optionalFieldOf("sealed", false).forGetter(ContractData::sealed),
            Codec.BOOL.optionalFieldOf("copy", false).forGetter(ContractData::copy)).apply(instance, ContractData::new));

    /**
     * Wire limit in characters for the body only, well above MAX_BODY, so any saved body fits;
     * title and author name use writeUtf's default limit.
     */
    public static final int BODY_BUF_LIMIT = 65535;

    public static final StreamCodec<RegistryFriendlyByteBuf, ContractData> STREAM_CODEC = StreamCodec.of(
            (buf, data) -> {
                buf.writeUtf(data.title());
                buf.writeUtf(data.body(), BODY_BUF_LIMIT);
                // A presence flag is written before the UUID, which only follows when present; the
                // reader mirrors this field order exactly, so writer and reader must change
                // together.
                buf.writeBoolean(data.authorId().isPresent());
                data.authorId().ifPresent(buf::writeUUID);
                buf.writeUtf(data.authorName());
                buf.writeVarInt(data.requiredSignatures());
                // The count prefix tells the reader how many signature entries follow.
                buf.writeVarInt(data.signatures().size());
                for (Signature signature : data.signatures()) {
                    Signature.STREAM_CODEC.encode(buf, signature);
                }
                buf.writeBoolean(data.sealed());
                buf.writeBoolean(data.copy());
            },
            buf -> {
                String title = buf.readUtf();
                String body = buf.readUtf(BODY_BUF_LIMIT);
                Optional<UUID> authorId = buf.readBoolean() ? Optional.of(buf.readUUID()) : Optional.empty();
                String authorName = buf.readUtf();
                int required = buf.readVarInt();
                int count = buf.readVarInt();
                // Capacity is capped at MAX_SIGNATURES and floored at zero, so a huge or negative
                // count does not preallocate; the loop still reads count entries, for example 500
                // with capacity 20, and none when count is negative.
                List<Signature> signatures = new ArrayList<>(Math.max(0, Math.min(count, MAX_SIGNATURES)));
                for (int i = 0; i < count; i++) {
                    signatures.add(Signature.STREAM_CODEC.decode(buf));
                }
                boolean sealed = buf.readBoolean();
                boolean copy = buf.readBoolean();
                // List.copyOf leaves the decoded signature list unmodifiable.
                return new ContractData(title, body, authorId, authorName, required, List.copyOf(signatures), sealed, copy);
            });

    public boolean isDraft() {
        return !this.sealed;
    }

    /**
     * Needs both sealed and enough signatures: a sealed contract with 2 of 3 is not completed, and
     * one with 3 of 3 is.
     */
    public boolean isCompleted() {
        return this.sealed && this.signatures.size() >= this.requiredSignatures;
    }

    /**
     * Matches by UUID, so a player who changed name still counts as signed.
     */
    public boolean hasSigned(UUID playerId) {
        return this.signatures.stream().anyMatch(s -> s.playerId().equals(playerId));
    }

    /**
     * False when there is no author.
     */
    public boolean isAuthor(UUID playerId) {
        return this.authorId.map(id -> id.equals(playerId)).orElse(false);
    }

    /**
     * Copies the list, appends, then freezes it again; it does not check duplicates or the target,
     * which handleSign checks before calling.
     */
    public ContractData withSignature(Signature signature) {
        List<Signature> updated = new ArrayList<>(this.signatures);
        updated.add(signature);
        return new ContractData(this.title, this.body, this.authorId, this.authorName, this.requiredSignatures,
                List.copyOf(updated), this.sealed, this.copy);
    }

    /**
     * Only the copy flag differs from this record; ContractItem uses that flag to add a name
     * suffix and a tooltip line.
     */
    public ContractData asProofCopy() {
        return new ContractData(this.title, this.body, this.authorId, this.authorName, this.requiredSignatures,
                this.signatures, this.sealed, true);
    }
}
