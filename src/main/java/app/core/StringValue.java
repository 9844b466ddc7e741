/*
 * Wraps a Java string as a script value whose equality, hash code and printed form all come from
 * that string.
 */
package app.core;

/** A string of the script language. */
public final class StringValue implements ScriptValue {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        // A null value throws here and in hashCode.
        return other instanceof StringValue && ((StringValue) other).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
