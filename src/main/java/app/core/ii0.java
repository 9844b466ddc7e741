package app.core;

import dagger.internal.DoubleCheck;

/**
 * Dagger's DoubleCheck.provider under its short name, giving the scoped provider back as a
 * ModuleDefinition: DoubleCheck's is a plain javax.inject.Provider, and the component's providers
 * go where ModuleDefinition is taken.
 */
public final class ii0 {
    private ii0() {
    }

    /** provider: the delegate runs once, later calls get its result */
    @SuppressWarnings("deprecation")
    public static <T> ModuleDefinition<T> b(ModuleDefinition<T> delegate) {
        javax.inject.Provider<T> scoped = DoubleCheck.provider((javax.inject.Provider<T>) delegate);
        return scoped::get;
    }
}
