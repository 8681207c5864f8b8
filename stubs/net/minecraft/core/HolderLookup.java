// Stand-in for Minecraft's HolderLookup: the registries handed to a recipe.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
