package app.core;

import java.util.List;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatchersKt;

/**
 * How DispatcherLoader gets its Main dispatcher: from the chosen factory, or else the library's
 * own Main dispatcher, which, when no factory can make one, reports on use that Main is missing
 * (the library's missing-dispatcher class is not public, so cause and hint are not passed on).
 */
public final class DispatcherFallback {
    private DispatcherFallback() {
    }

    public static MainCoroutineDispatcher fromFactory(MainDispatcherFactory factory, List factories) {
        return MainDispatchersKt.tryCreateDispatcher(factory, factories);
    }

    public static MainCoroutineDispatcher fallback(Throwable cause, String errorHint) {
        return Dispatchers.getMain();
    }

    /** Kotlin's default-argument form: bit 1 leaves out the cause, bit 2 the hint. */
    public static MainCoroutineDispatcher fallback$default(Throwable cause, String errorHint, int mask, Object marker) {
        return fallback((mask & 1) != 0 ? null : cause, (mask & 2) != 0 ? null : errorHint);
    }
}
