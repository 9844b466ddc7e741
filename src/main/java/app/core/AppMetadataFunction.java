/*
 * A script function whose evaluate ignores its scope and arguments, calls the stored Callable and
 * converts the result with ValueConverter. Any Exception thrown by the call yields
 * ScriptValue.UNDEFINED instead of propagating.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

public final class AppMetadataFunction extends NamedFunction {

    public final Callable callable;

    @Override
    public final ScriptValue evaluate(ScopeEnvironment scopeEnvironment, List list)
    {
        try {
            return ValueConverter.toValue(callable.call());
        } catch(Exception ex) {
            return ScriptValue.UNDEFINED;
        }
    }

    public AppMetadataFunction(String name, Callable callable) {
        super("internal.appMetadata");
        this.callable = callable;
    }
}
