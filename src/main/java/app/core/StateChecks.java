package app.core;

/** Throws IllegalStateException with the message when the expression is false. */
public final class StateChecks {
    public static void checkState(boolean expression, String message) {
        dagger.hilt.internal.Preconditions.checkState(expression, message);
    }
}
