// Stand-in for Minecraft's Mth: clamp.
package net.minecraft.util;

public final class Mth {
    public static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    private Mth() {
    }
}
