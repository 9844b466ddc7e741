package app.core;

/** A name with its value, such as a library and its version. */
public final class NamedValue {
    public final String name;
    public final String value;

    public NamedValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public static NamedValue of(String name, String value) {
        return new NamedValue(name, value);
    }
}
