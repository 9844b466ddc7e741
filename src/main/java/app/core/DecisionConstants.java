/*
 * Holds a single shared sentinel object that is told apart from real decisions by reference.
 */
package app.core;

public abstract class DecisionConstants {
    public static final Object NO_DECISION = new BracketedName("NO_DECISION");
}
