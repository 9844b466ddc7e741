package app.core;

/**
 * Dagger's check that a @Provides method did not return null.
 */
public final class DaggerChecks {
    private DaggerChecks() {
    }

    public static <T> T checkNotNullFromProvides(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
