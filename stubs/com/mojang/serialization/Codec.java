// Stand-in for DataFixerUpper's Codec: encodes a value to Gson's JSON and decodes it back.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public record Codec<A>(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
    public static final Codec<String> STRING = new Codec<>(JsonPrimitive::new, JsonElement::getAsString);
    public static final Codec<Integer> INT = new Codec<>(JsonPrimitive::new, JsonElement::getAsInt);
    public static final Codec<Boolean> BOOL = new Codec<>(JsonPrimitive::new, JsonElement::getAsBoolean);
    public static final Codec<Long> LONG = new Codec<>(JsonPrimitive::new, JsonElement::getAsLong);

    public JsonElement encode(A value) {
        return encoder.apply(value);
    }

    public A decode(JsonElement json) {
        return decoder.apply(json);
    }

    public Codec<List<A>> listOf() {
        return new Codec<>(list -> {
            JsonArray array = new JsonArray();
            list.forEach(value -> array.add(encode(value)));
            return array;
        }, json -> {
            List<A> list = new ArrayList<>();
            json.getAsJsonArray().forEach(element -> list.add(decode(element)));
            return List.copyOf(list);
        });
    }

    public MapCodec<Optional<A>> optionalFieldOf(String name) {
        return new MapCodec<>(json -> json.has(name) ? Optional.of(decode(json.get(name))) : Optional.empty(),
                (value, json) -> value.ifPresent(present -> json.add(name, encode(present))));
    }

    /**
     * Encoding here writes the value even when it equals the default, unlike DataFixerUpper, which
     * leaves such a field out.
     */
    public MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>(json -> json.has(name) ? decode(json.get(name)) : defaultValue,
                (value, json) -> json.add(name, encode(value)));
    }

    public MapCodec<A> fieldOf(String name) {
        // A missing key throws IllegalArgumentException here, where DataFixerUpper returns an
        // error result.
        return new MapCodec<>(json -> decode(Optional.ofNullable(json.get(name))
                .orElseThrow(() -> new IllegalArgumentException("No key " + name + " in " + json))),
                (value, json) -> json.add(name, encode(value)));
    }
}
