/*
 * Static entry point that runs a statement by calling its own evaluate method.
 */
package app.core;

/** Runs one statement. */
public final class StatementEvaluator {
    public static ScriptValue evaluate(Statement statement) {
        return statement.evaluate();
    }
}
