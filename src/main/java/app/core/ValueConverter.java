package app.core;

/** Turns a Java value into the script language's: numbers, strings and booleans; null is undefined. */
public final class ValueConverter {
    public static ScriptValue toValue(Object value) {
        if (value == null) {
            return ScriptValue.UNDEFINED;
        }
        if (value instanceof ScriptValue) {
            return (ScriptValue) value;
        }
        if (value instanceof Number) {
            return new NumberValue(((Number) value).doubleValue());
        }
        if (value instanceof Boolean) {
            return new NumberValue(((Boolean) value) ? 1 : 0);
        }
        return new StringValue(String.valueOf(value));
    }
}
