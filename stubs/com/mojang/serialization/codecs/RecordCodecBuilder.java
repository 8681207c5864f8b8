// Stand-in for DataFixerUpper's RecordCodecBuilder: a record's codec from its fields' codecs.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        // Only three- and eight-field groups exist here; DataFixerUpper offers groups of one to
        // sixteen fields.
        return builder.apply(new Instance<>());
    }

    private void encode(O value, JsonObject json) {
        field.encoder().accept(getter.apply(value), json);
    }

    private static <O> Codec<O> of(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
        // A failing field throws while decoding, where DataFixerUpper returns an error result.
        return new Codec<>(value -> {
            JsonObject json = new JsonObject();
            fields.forEach(f -> f.encode(value, json));
            return json;
        }, json -> constructor.apply(fields.stream().map(f -> f.field.decoder().apply(json.getAsJsonObject())).toArray()));
    }

    public static final class Instance<O> {
        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return new P3<>(List.of(a, b, c));
        }

        public <A, B, C, D, E, F, G, H> P8<O, A, B, C, D, E, F, G, H> group(
                RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d,
                RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f, RecordCodecBuilder<O, G> g, RecordCodecBuilder<O, H> h) {
            return new P8<>(List.of(a, b, c, d, e, f, g, h));
        }
    }

    public interface Function3<A, B, C, R> {
        R apply(A a, B b, C c);
    }

    public interface Function8<A, B, C, D, E, F, G, H, R> {
        R apply(A a, B b, C c, D d, E e, F f, G g, H h);
    }

    @SuppressWarnings("unchecked")
    public record P3<O, A, B, C>(List<RecordCodecBuilder<O, ?>> fields) {
        /**
         * The instance argument is ignored in this stub.
         */
        public Codec<O> apply(Instance<O> instance, Function3<A, B, C, O> constructor) {
            return of(fields, v -> constructor.apply((A) v[0], (B) v[1], (C) v[2]));
        }
    }

    @SuppressWarnings("unchecked")
    public record P8<O, A, B, C, D, E, F, G, H>(List<RecordCodecBuilder<O, ?>> fields) {
        public Codec<O> apply(Instance<O> instance, Function8<A, B, C, D, E, F, G, H, O> constructor) {
            return of(fields, v -> constructor.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (F) v[5], (G) v[6], (H) v[7]));
        }
    }
}
