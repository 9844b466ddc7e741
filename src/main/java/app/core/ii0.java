package app.core;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

/**
 * Dagger's DoubleCheck under its short name: scoped providers and lazies.
 */
public final class ii0 {
    private ii0() {
    }

    /** provider: the delegate runs once, later calls get its result */
    @SuppressWarnings("deprecation")
    public static <T> tx2<T> b(tx2<T> delegate) {
        javax.inject.Provider<T> scoped = DoubleCheck.provider((javax.inject.Provider<T>) delegate);
        return scoped::get;
    }

    /** lazy */
    @SuppressWarnings("deprecation")
    public static <T> Lazy<T> a(tx2<T> provider) {
        return DoubleCheck.lazy((javax.inject.Provider<T>) provider);
    }
}
