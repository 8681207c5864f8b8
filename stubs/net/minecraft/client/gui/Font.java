// Stand-in for Minecraft's Font: a fixed width a char, § codes take none; wraps at spaces and breaks at \n.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    /**
     * Every character is 6 wide here, where Minecraft's font measures each glyph.
     */
    private static final int CHAR_WIDTH = 6;
    public final int lineHeight = 9;

    /**
     * Lines here lose their styles, which Minecraft keeps.
     */
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String rest : text.getString().split("\n", -1)) {
            while (width(rest) > maxWidth) {
                int cut = 1;
                while (width(rest.substring(0, cut + 1)) <= maxWidth) {
                    cut++;
                }
                int space = rest.lastIndexOf(' ', cut);
                lines.add(new FormattedCharSequence(rest.substring(0, space > 0 ? space : cut)));
                rest = rest.substring(space > 0 ? space + 1 : cut);
            }
            lines.add(new FormattedCharSequence(rest));
        }
        return lines;
    }

    private static int width(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '§') {
                i++;
            } else {
                width += CHAR_WIDTH;
            }
        }
        return width;
    }
}
