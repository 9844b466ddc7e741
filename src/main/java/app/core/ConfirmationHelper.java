package app.core;

/** An unchecked cast, as Hilt's generated code makes it. */
public final class ConfirmationHelper {
    public static <T> T cast(Object value) {
        return Casts.unsafeCast(value);
    }
}
