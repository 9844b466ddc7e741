package app.core;

/** Runs one statement. */
public final class StatementEvaluator {
    public static Value2 evaluate(Statement statement) {
        return statement.evaluate();
    }
}
