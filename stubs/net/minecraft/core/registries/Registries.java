// Stand-in for Minecraft's Registries: the keys of the registries the mod fills.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;

public final class Registries {
    /**
     * Each key here holds its registry object; Minecraft's keys only name a registry.
     */
    public static final ResourceKey<Registry<DataComponentType<?>>> DATA_COMPONENT_TYPE = new ResourceKey<>(new Registry<>());
    public static final ResourceKey<Registry<Item>> ITEM = new ResourceKey<>(new Registry<>());
    public static final ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TAB = new ResourceKey<>(new Registry<>());
    public static final ResourceKey<Registry<RecipeSerializer<?>>> RECIPE_SERIALIZER = new ResourceKey<>(new Registry<>());

    private Registries() {
    }
}
