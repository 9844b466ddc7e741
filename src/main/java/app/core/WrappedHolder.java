/*
 * An abstract BaseHolder subclass that only passes its value to the superclass constructor.
 */
package app.core;

public abstract class WrappedHolder extends BaseHolder {

    public WrappedHolder(Object value)
    {
        super(value);
    }
}
