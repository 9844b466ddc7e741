package app.core;

import dagger.internal.MapBuilder;
import java.util.Map;

/**
 * Dagger's MapBuilder under its short name.
 */
public final class wy1<K, V> {
    private final MapBuilder<K, V> builder;

    private wy1(int size) {
        builder = MapBuilder.newMapBuilder(size);
    }

    /** newMapBuilder */
    public static <K, V> wy1<K, V> b(int size) {
        return new wy1<>(size);
    }

    /** put */
    public wy1<K, V> c(K key, V value) {
        builder.put(key, value);
        return this;
    }

    /** build */
    public Map<K, V> a() {
        return builder.build();
    }
}
