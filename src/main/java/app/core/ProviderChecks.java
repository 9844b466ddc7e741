package app.core;

/**
 * Dagger's check that a @Provides method did not return null.
 */
public final class ProviderChecks {
    private ProviderChecks() {
    }

    public static <T> T checkNotNullProvided(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
