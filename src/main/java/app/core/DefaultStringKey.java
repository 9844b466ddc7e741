package app.core;

/** Key of the default string that DefaultStringSupplier resolves. */
public final class DefaultStringKey {
    public static final String NAME = "default";

    public static String get() {
        return NAME;
    }
}
