package app.core;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Kotlin's coroutine markers as the Java-style callers name them.
 */
public final class CoroutineMarkers {
    private CoroutineMarkers() {
    }

    /** What a suspending call returns when it suspended. */
    public static Object suspended() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
