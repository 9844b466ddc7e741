package app.core;

/** An expression whose value is computed in the scope where it is used. */
public final class PendingValue implements ScriptValue {
    public final ScriptValue expression;

    public PendingValue(ScriptValue expression) {
        this.expression = expression;
    }
}
