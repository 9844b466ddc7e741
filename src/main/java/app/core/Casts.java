package app.core;

import dagger.hilt.internal.UnsafeCasts;

/** An unchecked cast, as Hilt's generated code makes it. */
public final class Casts {
    public static <T> T unsafeCast(Object value) {
        return UnsafeCasts.unsafeCast(value);
    }
}
