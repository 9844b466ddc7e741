/*
 * Script function require: it evaluates its one argument in the calling scope and returns what the
 * registry loads under that value's text.
 */
package app.core;

import java.util.List;

/** require(name): the registered module of that name. */
public final class RequireFunction extends NamedFunction {
    public final ModuleRegistry registry;

    public RequireFunction(ModuleRegistry registry) {
        super("require");
        this.registry = registry;
    }

    @Override
    public ScriptValue evaluate(ScopeEnvironment scope, List arguments) {
        // Zero or several arguments are refused before anything is evaluated.
        if (arguments.size() != 1) {
            throw new IllegalArgumentException("require expects one argument");
        }
        return registry.load(String.valueOf(scope.evaluate((ScriptValue) arguments.get(0))));
    }
}
