package app.core;

/** The default integer that IntegerProvider provides. */
public final class IntegerDefaults {
    public static int value;

    public static int getValue() {
        return value;
    }
}
