/*
 * Abstract base whose constructors keep nothing, including any passed value.
 */
package app.core;

public abstract class BaseHolder {
    public BaseHolder() {
    }

    public BaseHolder(Object value) {
    }
}
