// Stand-in for Minecraft's CraftingBookCategory: the category the mod's recipe file names.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory {
    MISC
}
