// Stand-in for Minecraft's ChatFormatting: the styles the mod names.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY,
    GRAY,
    GREEN,
    AQUA,
    GOLD,
    YELLOW,
    ITALIC
}
