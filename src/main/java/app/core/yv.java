package app.core;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Kotlin's list functions (CollectionsKt) under their short names.
 */
public final class yv {
    private yv() {
    }

    /** listOf */
    @SafeVarargs
    public static <T> List<T> p(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    /** emptyList */
    public static <T> List<T> m() {
        return CollectionsKt.emptyList();
    }

    /** throwIndexOverflow */
    public static void w() {
        CollectionsKt.throwIndexOverflow();
    }
}
