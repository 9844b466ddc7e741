package app.core;

import java.util.Set;
import kotlin.collections.SetsKt;

/**
 * Kotlin's set functions (SetsKt) under their short names.
 */
public final class sh3 {
    private sh3() {
    }

    /** setOf */
    public static <T> Set<T> d(T element) {
        return SetsKt.setOf(element);
    }
}
