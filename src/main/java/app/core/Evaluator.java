package app.core;

/** Evaluates expressions of the script language in a scope. */
public class Evaluator {
    public ScriptValue evaluate(ScopeEnvironment scope, Object expression) {
        if (expression instanceof Statement) {
            return ((Statement) expression).evaluate();
        }
        return resolve(scope, ValueConverter.toValue(expression));
    }

    /** A pending expression is evaluated in the scope, a deferred value asked of its supplier; others are themselves. */
    public ScriptValue resolve(ScopeEnvironment scope, ScriptValue value) {
        if (value instanceof PendingValue) {
            return evaluate(scope, ((PendingValue) value).expression);
        }
        if (value instanceof DeferredValue) {
            return ValueConverter.toValue(((DeferredValue) value).supplier.get());
        }
        return value;
    }
}
