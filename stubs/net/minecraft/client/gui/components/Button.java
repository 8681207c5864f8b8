// Stand-in for Minecraft's Button: a label and what pressing it does; builder() builds it in place.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(Component message, OnPress onPress) {
        super(message);
        this.onPress = onPress;
    }

    public static Button builder(Component message, OnPress onPress) {
        return new Button(message, onPress);
    }

    /**
     * Position and size are ignored in this stub.
     */
    public Button bounds(int x, int y, int width, int height) {
        return this;
    }

    public Button tooltip(Tooltip tooltip) {
        setTooltip(tooltip);
        return this;
    }

    public Button build() {
        return this;
    }

    public void onPress() {
        onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
