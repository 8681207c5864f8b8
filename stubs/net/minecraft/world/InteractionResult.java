// Stand-in for Minecraft's InteractionResult: the results the mod and the host use.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS
}
