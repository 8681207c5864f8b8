// Stand-in for Minecraft's MultiLineEditBox: an EditBox whose max length is its character limit.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class MultiLineEditBox extends EditBox {
    public MultiLineEditBox(Font font, int x, int y, int width, int height, Component placeholder, Component message) {
        super(font, x, y, width, height, message);
        setHint(placeholder);
        setMaxLength(Integer.MAX_VALUE);
    }

    public void setCharacterLimit(int limit) {
        setMaxLength(limit);
    }
}
