package app.core;

import java.util.Collection;

/**
 * Kotlin's collectionSizeOrDefault under its short name: the size of a collection, else the default.
 */
public final class zv {
    private zv() {
    }

    public static int x(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
