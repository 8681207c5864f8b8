// Stand-in for Minecraft's GuiGraphics: records each string drawn, for the host to print; draws nothing else.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    /**
     * Position, colour and shadow are ignored; only the text is recorded.
     */
    public void drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        drawn.add(text.getString());
    }

    public void drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        drawn.add(text.text());
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawn.add(text.getString());
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawn.add(text);
    }

    /**
     * Draws no texture in this stub.
     */
    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
                     int uWidth, int vHeight, int textureWidth, int textureHeight) {
    }

    public void enableScissor(int minX, int minY, int maxX, int maxY) {
    }

    public void disableScissor() {
    }
}
