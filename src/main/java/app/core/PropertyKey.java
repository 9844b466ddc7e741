package app.core;

/** The key of one property of a bound view, with the type of its value. */
public final class PropertyKey {
    public final Class type;

    public PropertyKey(Class type) {
        this.type = type;
    }
}
