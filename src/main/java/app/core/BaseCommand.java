package app.core;

import java.util.List;

/** A command of the script language, run by its name. */
public abstract class BaseCommand implements ScriptValue {
    public final String name;

    public BaseCommand(String name) {
        this.name = name;
    }

    public abstract ScriptValue execute(ScopeEnvironment environment, List arguments);

    @Override
    public String toString() {
        return name;
    }
}
