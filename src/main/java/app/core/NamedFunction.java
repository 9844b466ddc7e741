package app.core;

import java.util.List;

/** A function of the script language, called by its name with a list of arguments. */
public abstract class NamedFunction implements ScriptValue {
    public final String name;

    public NamedFunction(String name) {
        this.name = name;
    }

    public abstract ScriptValue evaluate(ScopeEnvironment scopeEnvironment, List arguments);

    @Override
    public String toString() {
        return name;
    }
}
