package app.core;

/**
 * A ValueHolder of the value it was made with.
 */
public final class SimpleValueHolder implements ValueHolder {
    public final Object value;

    public SimpleValueHolder(Object value) {
        this.value = value;
    }
}
