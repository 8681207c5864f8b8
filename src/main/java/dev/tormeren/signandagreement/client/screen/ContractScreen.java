package dev.tormeren.signandagreement.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.tormeren.signandagreement.SignAndAgreement;
import dev.tormeren.signandagreement.content.ContractData;
import dev.tormeren.signandagreement.content.Signature;
import dev.tormeren.signandagreement.network.SaveContractPayload;
import dev.tormeren.signandagreement.network.SignContractPayload;
import dev.tormeren.signandagreement.registry.ModDataComponents;
import dev.tormeren.signandagreement.registry.ModItems;
import dev.tormeren.signandagreement.util.TextFormatting;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.MultiLineEditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The hybrid contract GUI. Opens in two modes depending on context:
 * <ul>
 *   <li><b>Edit</b> — you're the author of a contract you own (or a fresh
 *       book): edit title and body, set the required signature count, save,
 *       then seal (which locks editing).</li>
 *   <li><b>View</b> — everyone else: read title, body, and the live signature
 *       list with progress, and sign if eligible.</li>
 * </ul>
 *
 * The screen mirrors the held stack: if it stops being a contract, the screen
 * closes. The data component is re-read each tick and the widgets are rebuilt
 * when the seal or signature state changes.
 */
public class ContractScreen extends Screen {

    /** The parchment sheet. */
    private static final ResourceLocation PARCHMENT = ResourceLocation.fromNamespaceAndPath(
            SignAndAgreement.MOD_ID, "textures/gui/parchment.png");
    /** Native size of parchment.png. */
    private static final int PARCH_W = 848;
    /**
     * Also passed as the texture size to blit, so the UV region covers the whole image.
     */
    private static final int PARCH_H = 1264;
    /**
     * Where the writable page sits on the sheet, as fractions of its size — the
     * region between the decorative top and bottom margins, shared by the
     * preview and view modes so everything reads like one sheet of paper.
     */
    private static final float INNER_X = 0.145f;
    private static final float INNER_Y = 0.195f;
    private static final float INNER_W = 0.71f;
    /**
     * The page runs from 19.5% to 79.5% of the sheet height, leaving about a fifth as a bottom
     * margin.
     */
    private static final float INNER_H = 0.60f;
    /** Dark ink on the pale sheet. */
    private static final int INK_COLOR = 0x241A0E;

    private final InteractionHand hand;

    private ContractData data = ContractData.EMPTY;
    private UUID self;
    private boolean editing;
    private boolean previewing;
    /**
     * Kept within 1..20, the same range init() and setRequired() clamp to.
     */
    private int requiredValue = 1;

    /** Seal/signature state last synced, to detect a server update needing a rebuild. */
    private boolean lastSealed;
    /**
     * Baselines for tick(). rebuildWidgets() reruns init(), which resets them, so each server
     * change triggers one rebuild.
     */
    private int lastSignatureCount;

    // Edit Widgets
    private EditBox titleBox;
    private MultiLineEditBox bodyBox;
    private Button previewButton;
    /** "Required signatures" label row and value position, drawn in render(). */
    private int reqLabelY, reqValueX, reqValueY;
    /** Body editor rect, reused to position the preview panel. */
    private int bodyX, bodyY, bodyW, bodyH;

    /** Rendered text rect on the parchment (scissored) for preview/view text. */
    private int textX, textY, textW, textH;
    /** Scroll state for the preview / read-only text area. */
    private int scrollOffset;
    private int totalTextHeight;
    /**
     * Built only in view mode; refreshed only when the widgets are rebuilt.
     */
    private String viewText = "";

    public ContractScreen(InteractionHand hand) {
        super(Component.translatable("item.signandagreement.contract"));
        this.hand = hand;
    }

    /**
     * A stack without the component reads as EMPTY, so callers never see null.
     */
    private ContractData readData() {
        ItemStack stack = minecraft.player.getItemInHand(hand);
        ContractData d = stack.get(ModDataComponents.CONTRACT.get());
        return d != null ? d : ContractData.EMPTY;
    }

    @Override
    protected void init() {
        data = readData();
        self = minecraft.player.getUUID();
        // A stored value outside 1..20, including 0, is shown and later saved as the clamped
        // value.
        requiredValue = Mth.clamp(data.requiredSignatures(), ContractData.MIN_SIGNATURES, ContractData.MAX_SIGNATURES);
        lastSealed = data.sealed();
        lastSignatureCount = data.signatures().size();
        // Every init, including tick rebuilds and resizes, returns the text to the top.
        scrollOffset = 0;

        // A fresh/blank contract has no owner yet, so anyone holding it may
        // author it; otherwise only its owner gets the edit view.
        editing = !data.sealed() && (data.authorId().isEmpty() || data.isAuthor(self));
        if (editing) {
            initEdit();
        } else {
            initView();
        }
    }

    // --- Edit mode -----------------------------------------------------------

    private void initEdit() {
        int left = 20;
        int right = width - 20;
        int titleY = 26;
        int titleH = 18;
        int colW = 130;                 // controls panel width (right side)
        int colX = right - colW;        // controls panel left edge
        // Writing area fills the whole sheet space left of the controls column.
        bodyX = left;
        bodyY = titleY + titleH + 6;
        // With width 400: right = 380, colX = 250, bodyW = 250 - 8 - 20 = 222. bodyY is always 26
        // + 18 + 6 = 50.
        bodyW = colX - 8 - left;
        bodyH = height - 10 - bodyY;

        titleBox = new EditBox(font, left, titleY, bodyW, titleH,
                Component.translatable("screen.signandagreement.contract.title_hint"));
        titleBox.setMaxLength(ContractData.MAX_TITLE);
        titleBox.setHint(Component.translatable("screen.signandagreement.contract.title_hint"));
        titleBox.setValue(data.title());
        addRenderableWidget(titleBox);

        bodyBox = new MultiLineEditBox(font, bodyX, bodyY, bodyW, bodyH,
                Component.translatable("screen.signandagreement.contract.body_hint"),
                Component.translatable("item.signandagreement.contract"));
        bodyBox.setCharacterLimit(ContractData.MAX_BODY);
        bodyBox.setValue(data.body());
        addRenderableWidget(bodyBox);
        // "Preview" swaps the editable box for a formatted render of the body.
        bodyBox.visible = !previewing;
        bodyBox.active = !previewing;

        // Right-hand controls column.
        int rowH = 20;
        int gap = 3;
        int y = bodyY;

        previewButton = Button.builder(previewButtonLabel(), b -> togglePreview())
                .bounds(colX, y, colW, rowH).build();
        addRenderableWidget(previewButton);
        y += rowH + gap;

        addRenderableWidget(Button.builder(Component.translatable("screen.signandagreement.contract.import"),
                        b -> importClipboard())
                .bounds(colX, y, colW, rowH)
                .tooltip(Tooltip.create(Component.translatable("screen.signandagreement.contract.import")))
                .build());
        y += rowH + gap;

        // Required-signatures stepper: label above, then -, value, + on one row.
        reqLabelY = y + 4;
        y += 16;
        int plusMinusY = y;
        addRenderableWidget(Button.builder(Component.literal("-"), b -> setRequired(requiredValue - 1))
                .bounds(colX, plusMinusY, 24, rowH).build());
        addRenderableWidget(Button.builder(Component.literal("+"), b -> setRequired(requiredValue + 1))
                .bounds(colX + colW - 24, plusMinusY, 24, rowH).build());
        reqValueX = colX + colW / 2;
        // Offsets the number by 6 px so it sits roughly centered in the 20 px button row.
        reqValueY = plusMinusY + 6;
        y += rowH + gap + 6;

        addRenderableWidget(Button.builder(Component.translatable("screen.signandagreement.contract.save"),
                        b -> sendSave(false))
                .bounds(colX, y, colW, rowH).build());
        y += rowH + gap;

        // Sealing sends the current title, body and count in the same packet, so unsaved edits are
        // saved with the seal.
        addRenderableWidget(Button.builder(Component.translatable("screen.signandagreement.contract.seal"),
                        b -> sendSave(true))
                .bounds(colX, y, colW, rowH)
                .tooltip(Tooltip.create(Component.translatable("screen.signandagreement.contract.seal")))
                .build());
        y += rowH + gap;

        addRenderableWidget(Button.builder(Component.translatable("screen.signandagreement.contract.close"),
                        b -> onClose())
                .bounds(colX, y, colW, rowH).build());

        setInitialFocus(bodyBox);
    }

    private Component previewButtonLabel() {
        return Component.translatable(previewing
                ? "screen.signandagreement.contract.edit"
                : "screen.signandagreement.contract.preview");
    }

    private void togglePreview() {
        previewing = !previewing;
        bodyBox.visible = !previewing;
        bodyBox.active = !previewing;
        previewButton.setMessage(previewButtonLabel());
        scrollOffset = 0;
    }

    /** Appends the system clipboard into the body, for dropping in formatted text. */
    private void importClipboard() {
        String clip = minecraft.keyboardHandler.getClipboard();
        if (clip == null || clip.isEmpty()) return;
        String current = bodyBox.getValue();
        // Appends at the end rather than at the cursor.
        bodyBox.setValue(current.isEmpty() ? clip : current + clip);
    }

    private void setRequired(int value) {
        requiredValue = Mth.clamp(value, ContractData.MIN_SIGNATURES, ContractData.MAX_SIGNATURES);
    }

    /**
     * Local state is not changed here. The screen reflects the result only when the server's
     * updated component is seen in tick().
     */
    private void sendSave(boolean seal) {
        PacketDistributor.sendToServer(new SaveContractPayload(
                hand, titleBox.getValue(), bodyBox.getValue(), requiredValue, seal));
    }

    // --- View mode -----------------------------------------------------------

    private void initView() {
        viewText = buildViewText();

        boolean canSign = data.sealed()
                && !data.hasSigned(self)
                && data.signatures().size() < data.requiredSignatures();

        int signW = 150;
        int closeW = 100;
        int totalW = signW + 8 + closeW;
        // totalW is 150 + 8 + 100 = 258; with width 400 the pair starts at x = 71.
        int startX = (width - totalW) / 2;
        int by = height - 28;

        Button signButton = Button.builder(Component.translatable("screen.signandagreement.contract.sign"),
                        b -> sendSign())
                .bounds(startX, by, signW, 20).build();
        signButton.active = canSign;
        if (!canSign) {
            String reasonKey = data.hasSigned(self) ? "screen.signandagreement.contract.already_signed"
                    : !data.sealed() ? "screen.signandagreement.contract.draft"
                    : "screen.signandagreement.contract.full";
            signButton.setTooltip(Tooltip.create(Component.translatable(reasonKey)));
        }
        addRenderableWidget(signButton);

        addRenderableWidget(Button.builder(Component.translatable("screen.signandagreement.contract.close"),
                        b -> onClose())
                .bounds(startX + signW + 8, by, closeW, 20).build());
    }

    private void sendSign() {
        PacketDistributor.sendToServer(new SignContractPayload(hand));
    }

    private String buildViewText() {
        StringBuilder sb = new StringBuilder();
        if (!data.title().isBlank()) {
            // Legacy § codes: l is bold and r resets; below, 8/o give gray italic, 6 gold, 2 dark
            // green and 0 black.
            sb.append("§l").append(data.title()).append("§r\n");
        }
        if (!data.authorName().isBlank()) {
            sb.append("§8§o").append(I18n.get("screen.signandagreement.contract.by", data.authorName())).append("§r\n");
        }
        // This blank line is always added, even with no title or author.
        sb.append('\n');
        sb.append(TextFormatting.toLegacy(data.body()));
        sb.append("\n\n§8-----------------------------§r\n");
        sb.append("§6").append(I18n.get("screen.signandagreement.contract.signatures",
                data.signatures().size(), data.requiredSignatures())).append("§r\n");
        for (Signature signature : data.signatures()) {
            sb.append("§2- §0").append(signature.playerName()).append('\n');
        }
        return sb.toString();
    }

    // --- Rendering -----------------------------------------------------------

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // No dim/blur — the parchment is drawn in render().
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Widgets are drawn first and the parchment over them. That is why the body box is hidden
        // while previewing, and why the view area stops above the buttons.
        super.render(graphics, mouseX, mouseY, partialTick);

        if (editing) {
            graphics.drawCenteredString(font, title, width / 2, 10, 0xFFFFFF);
            // Required: label above, value centered between the +/- buttons.
            graphics.drawString(font, Component.translatable("screen.signandagreement.contract.required"),
                    width - 20 - 130, reqLabelY, 0xA0A0A0, false);
            graphics.drawCenteredString(font, String.valueOf(requiredValue), reqValueX, reqValueY, 0xFFFFFF);
            if (previewing) {
                // Title shown bolded at top, body converted to legacy formatting codes.
                String preview = "§l" + titleBox.getValue() + "§r\n\n"
                        + TextFormatting.toLegacy(bodyBox.getValue());
                renderDocument(graphics, bodyX, bodyY, bodyW, bodyH, preview);
            }
        } else {
            // Document area (title/author/body/signers) drawn on the parchment page.
            int areaTop = 8;
            // The banner is drawn at height - 40 and the buttons at height - 28, both below this
            // area.
            int areaBottom = height - 42;              // leave room for status + buttons
            renderDocument(graphics, 10, areaTop, width - 20, areaBottom - areaTop, viewText);

            // Status line below the parchment.
            Component banner;
            if (data.isCompleted()) {
                banner = Component.translatable("screen.signandagreement.contract.completed_banner")
                        .withStyle(ChatFormatting.GREEN);
            } else if (data.sealed()) {
                banner = Component.translatable("screen.signandagreement.contract.sealed_banner")
                        .withStyle(ChatFormatting.GOLD);
            } else {
                banner = Component.translatable("screen.signandagreement.contract.draft")
                        .withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC);
            }
            graphics.drawCenteredString(font, banner, width / 2, height - 40, 0xFFFFFF);
        }
    }

    /**
     * Draws the parchment sheet (aspect-preserving, centered in the area) and a
     * scrollable, word-wrapped text block on its writable page — used by both
     * the read-only view and the preview.
     */
    private void renderDocument(GuiGraphics graphics, int areaX, int areaY, int areaW, int areaH, String legacy) {
        // 848 / 1264 ≈ 0.671. With areaH 300: pw = 201. If areaW is only 150: pw = 150 and ph =
        // round(223.6) = 224.
        float texAspect = (float) PARCH_W / PARCH_H;
        int ph = areaH;
        int pw = Math.round(ph * texAspect);     // image-aspect-preserving width
        if (pw > areaW) {                        // too wide? fit by width instead
            pw = areaW;
            ph = Math.round(pw / texAspect);
        }
        int px = areaX + (areaW - pw) / 2;
        int py = areaY + (areaH - ph) / 2;

        // Blending lets the sheet's transparent edges show what lies behind.
        RenderSystem.enableBlend();
        graphics.blit(PARCHMENT, px, py, pw, ph, 0f, 0f, PARCH_W, PARCH_H, PARCH_W, PARCH_H);
        RenderSystem.disableBlend();

        textX = px + Math.round(pw * INNER_X);
        textY = py + Math.round(ph * INNER_Y);
        textW = Math.round(pw * INNER_W);
        // With pw 201 and ph 300 the text rect is offset (29, 59) and sized 143 × 180.
        textH = Math.round(ph * INNER_H);

        // The literal keeps its § codes, and the font applies them when wrapping and drawing.
        List<FormattedCharSequence> lines = font.split(Component.literal(legacy), textW);
        int lineHeight = font.lineHeight + 2;
        // Stored for mouseScrolled(). Before the first render it is 0, which allows no scrolling.
        totalTextHeight = lines.size() * lineHeight;

        graphics.enableScissor(textX, textY, textX + textW, textY + textH);
        int drawY = textY - scrollOffset;
        for (FormattedCharSequence line : lines) {
            // Lines wholly outside the rect are skipped; the scissor clips lines that are partly
            // outside.
            if (drawY + lineHeight >= textY && drawY <= textY + textH) {
                graphics.drawString(font, line, textX, drawY, INK_COLOR, false);
            }
            drawY += lineHeight;
        }
        graphics.disableScissor();
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // The text rect comes from the last render, so it only counts when text is actually shown
        // (view or preview).
        boolean overText = (!editing || previewing)
                && mouseX >= textX && mouseX <= textX + textW
                && mouseY >= textY && mouseY <= textY + textH;
        if (overText) {
            int maxScroll = Math.max(0, totalTextHeight - textH);
            int step = (font.lineHeight + 2) * 2;
            // Positive scrollY (wheel up) lowers the offset. One notch moves two lines: 22 px when
            // lineHeight is 9.
            scrollOffset = Mth.clamp(scrollOffset - (int) (scrollY * step), 0, maxScroll);
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    // --- Lifecycle -----------------------------------------------------------

    @Override
    public void tick() {
        super.tick();
        ItemStack stack = minecraft.player.getItemInHand(hand);
        // Switching items or losing the contract closes the screen.
        if (!stack.is(ModItems.CONTRACT.get())) {
            onClose();
            return;
        }
        ContractData current = stack.getOrDefault(ModDataComponents.CONTRACT.get(), ContractData.EMPTY);
        // Only seal and signature-count changes rebuild. Other component changes, such as title or
        // body, leave the widgets and viewText as they are.
        if (current.sealed() != lastSealed || current.signatures().size() != lastSignatureCount) {
            // The server accepted a save (sealed) or added a signature — rebuild
            // so the sealed view / Sign button reflect the new state.
            rebuildWidgets();
        }
    }

    @Override
    public void resize(Minecraft mc, int newWidth, int newHeight) {
        // super.resize() reruns init(), which reloads title and body from the component, so
        // unsaved text is captured first and restored afterwards.
        String keptTitle = (editing && titleBox != null) ? titleBox.getValue() : null;
        String keptBody = (editing && bodyBox != null) ? bodyBox.getValue() : null;
        super.resize(mc, newWidth, newHeight);
        if (keptTitle != null && titleBox != null) titleBox.setValue(keptTitle);
        if (keptBody != null && bodyBox != null) bodyBox.setValue(keptBody);
    }

    @Override
    public boolean isPauseScreen() {
        // Keeping the game running lets server-side seal and signature updates reach the screen
        // while it is open.
        return false;
    }
}
