package app.core;

import dagger.internal.SetBuilder;
import java.util.Set;

/**
 * Dagger's SetBuilder under its short name.
 */
public final class nh3<T> {
    private final SetBuilder<T> builder;

    private nh3(int size) {
        builder = SetBuilder.newSetBuilder(size);
    }

    /** newSetBuilder */
    public static <T> nh3<T> c(int size) {
        return new nh3<>(size);
    }

    /** add */
    public nh3<T> a(T element) {
        builder.add(element);
        return this;
    }

    /** build */
    public Set<T> b() {
        return builder.build();
    }
}
