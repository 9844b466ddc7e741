package app.core;

import java.util.Objects;

/**
 * Holds one value (ValueWrappers.wrap, BooleanStateViewModel's state).
 */
public class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }

    /**
     * Takes the new value; true when it differs from the one held.
     */
    public boolean set(Object value) {
        if (Objects.equals(this.value, value)) {
            return false;
        }
        this.value = value;
        return true;
    }
}
