/*
 * Static null guards. Each returns its argument unchanged when it is non-null and throws
 * NullPointerException otherwise. Every method but one uses the fixed provides-method message; the
 * two-argument checkNotNull uses its own message instead.
 */
package app.core;

/**
 * Dagger's check that a @Provides method did not return null, under the names the callers use.
 */
public final class ProvisionChecks {
    private ProvisionChecks() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            // String.valueOf turns a null message into the text "null" rather than failing a
            // second time.
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    /**
     * Behaves the same as the one-argument checkNotNull, under another name.
     */
    public static <T> T checkProvided(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }

    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }

    public static <T> T requireProvided(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
