// Stand-in for Minecraft's ResourceKey: here only a registry's key, which carries that registry.
package net.minecraft.resources;

public record ResourceKey<T>(T registry) {
}
