package app.core;

/** An object handed to the measurement service wrapped, as the binder interface takes it. */
public final class ObjectWrapper {
    public final Object value;

    public ObjectWrapper(Object value) {
        this.value = value;
    }
}
