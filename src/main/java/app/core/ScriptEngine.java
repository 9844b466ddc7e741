package app.core;

public final class ScriptEngine {

    public final Evaluator globals = new Evaluator();
    /**
     * Field initializers run in declaration order: rootScope needs globals, and childScope needs
     * rootScope, so these three lines must stay in this order.
     */
    public final ScopeEnvironment rootScope = new ScopeEnvironment(null, globals);
    public final ScopeEnvironment childScope = rootScope.createChild();
    public final ModuleRegistry moduleRegistry = new ModuleRegistry();

    public ScriptEngine() {

        rootScope.assign("require", new RequireFunction(moduleRegistry));

        moduleRegistry.register("internal.platform", PlatformModule::new);

        rootScope.assign("runtime.counter", new NumberValue(0.0D));
    }

    /**
     * Runs the statements in order and returns only the last result. With no statements it returns
     * ScriptValue.EMPTY.
     */
    public final ScriptValue executeStatements(ScopeEnvironment scope, Statement... statements) {
        ScriptValue result = ScriptValue.EMPTY;

        for (Statement statement : statements) {
            result = StatementEvaluator.evaluate(statement);
            // The root scope is checked after every statement, not just the last.
            ScopeChecks.verify(rootScope);

            // Pending and deferred values are resolved against the given scope
            if (result instanceof PendingValue || result instanceof DeferredValue) {
                result = globals.resolve(scope, result);
            }
        }

        return result;
    }
}
