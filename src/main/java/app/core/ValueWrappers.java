/*
 * Wraps an object in a new SimpleValueHolder and returns it as a ValueHolder.
 */
package app.core;

public abstract class ValueWrappers {
    public static final ValueHolder wrap(Object obj) {
        return new SimpleValueHolder(obj);
    }
}
