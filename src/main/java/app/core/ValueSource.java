package app.core;

/** The current value of a flag, as last set. */
public final class ValueSource {
    public static volatile Object value;

    public static Object current() {
        return value;
    }
}
