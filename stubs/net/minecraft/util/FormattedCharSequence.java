// Stand-in for Minecraft's FormattedCharSequence: one wrapped line, § codes kept.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
