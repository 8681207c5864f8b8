// Stand-in for Minecraft's ItemStack: an item with its own copy of the components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, Map.of());

    private final Item item;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(ItemLike item) {
        this(item.asItem(), item.asItem().components());
    }

    private ItemStack(Item item, Map<DataComponentType<?>, Object> components) {
        this.item = item;
        this.components = new HashMap<>(components);
    }

    /**
     * Only a missing item means empty, whereas Minecraft's stack also counts air or a count of
     * zero as empty.
     */
    public boolean isEmpty() {
        return item == null;
    }

    /**
     * Null for EMPTY here, whereas Minecraft's stack gives air.
     */
    public Item getItem() {
        return item;
    }

    public boolean is(Item item) {
        return this.item != null && this.item == item;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = get(type);
        return value != null ? value : defaultValue;
    }

    public <T> void set(DataComponentType<? super T> type, T value) {
        components.put(type, value);
    }

    public ItemStack copy() {
        return new ItemStack(item, components);
    }
}
