// Stand-in for Minecraft's SimpleCraftingRecipeSerializer: makes a special recipe from its category.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import java.util.Locale;

public class SimpleCraftingRecipeSerializer<T> implements RecipeSerializer<T> {
    private final Factory<T> factory;

    public SimpleCraftingRecipeSerializer(Factory<T> factory) {
        this.factory = factory;
    }

    @Override
    public T fromJson(JsonObject json) {
        // A missing category throws here, whereas Minecraft's defaults to MISC.
        return factory.create(CraftingBookCategory.valueOf(json.get("category").getAsString().toUpperCase(Locale.ROOT)));
    }

    public interface Factory<T> {
        T create(CraftingBookCategory category);
    }
}
