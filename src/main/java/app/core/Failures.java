/*
 * Throws IllegalStateException with a message, or with a fixed default message, and holds a shared
 * concurrent map.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

public abstract class Failures {
    public static final ConcurrentHashMap registry = new ConcurrentHashMap();

    public static final Void fail(String string) {
        Intrinsics.g(string, "message");
        throw new IllegalStateException(string.toString());
    }

    public static Void failDefault(String string, int i, Object obj) {
        // Bit 0 of i set means no message was given, so the default text replaces it.
        if ((i & 1) != 0) {
            string = "should not be called";
        }
        return fail(string);
    }
}
