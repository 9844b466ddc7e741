package app.core;

/** An expression whose value is computed in the scope where it is used. */
public final class PendingValue implements Value2 {
    public final Value2 expression;

    public PendingValue(Value2 expression) {
        this.expression = expression;
    }
}
