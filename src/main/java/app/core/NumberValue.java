/*
 * A script value holding one double, compared and hashed by that double.
 */
package app.core;

/** A number of the script language. */
public final class NumberValue implements ScriptValue {
    public final double value;

    public NumberValue(double value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NumberValue && ((NumberValue) other).value == value;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value);
    }

    @Override
    public String toString() {
        // String.valueOf(double) always keeps a decimal point, so 3 prints as 3.0.
        return String.valueOf(value);
    }
}
