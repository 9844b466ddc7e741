package app.core;

import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * Kotlin's {@code to} (TuplesKt) under its short name.
 */
public final class r24 {
    private r24() {
    }

    public static <A, B> Pair<A, B> a(A first, B second) {
        return TuplesKt.to(first, second);
    }
}
