// Stand-in for Minecraft's RecipeSerializer: makes a recipe from its data file's JSON.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

public interface RecipeSerializer<T> {
    T fromJson(JsonObject json);
}
