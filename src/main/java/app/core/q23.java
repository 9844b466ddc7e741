package app.core;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Kotlin's range functions (RangesKt) under their short names.
 */
public final class q23 {
    private q23() {
    }

    /** until */
    public static IntRange w(int from, int to) {
        return RangesKt.until(from, to);
    }
}
