package app.core;

/** Checks of a scope of the script language. */
public final class ScopeChecks {
    /** The root scope must stay the root. */
    public static void verify(ScopeEnvironment scope) {
        if (scope.parent != null) {
            throw new IllegalStateException("not a root scope");
        }
    }
}
