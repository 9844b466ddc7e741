package app.core;

/**
 * A ValueHolder of the value it was made with.
 */
public final class SimpleValueHolder extends ValueHolder {
    public SimpleValueHolder(Object value) {
        super(value);
    }
}
