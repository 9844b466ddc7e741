/*
 * Static argument and null guards. Each null check returns its argument when it is non-null, so a
 * call can be used inline.
 */
package app.core;

/**
 * Argument and null checks (as in Guava/GMS Preconditions) under the names the callers use.
 */
public final class Requirements {
    private Requirements() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static <T> T checkNotNull(T value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
        return value;
    }

    /**
     * Unlike the one-argument forms, which rely on Kotlin's Intrinsics, this throws
     * NullPointerException with String.valueOf of the given message.
     */
    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static <T> T requireNonNull(T value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
        return value;
    }
}
