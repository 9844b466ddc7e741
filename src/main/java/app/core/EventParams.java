package app.core;

import kotlin.Pair;

/**
 * One analytics event parameter: a name and its value.
 */
public final class EventParams {
    private EventParams() {
    }

    public static Pair<String, Object> of(String name, Object value) {
        return new Pair<>(name, value);
    }

    public static Pair<String, Object> pair(String name, Object value) {
        return of(name, value);
    }
}
