package app.core;

import java.util.List;

/** A command of the script language, run by its name. */
public abstract class BaseCommand implements Value2 {
    public final String name;

    public BaseCommand(String name) {
        this.name = name;
    }

    public abstract Value2 execute(ScopeEnvironment environment, List arguments);

    @Override
    public String toString() {
        return name;
    }
}
