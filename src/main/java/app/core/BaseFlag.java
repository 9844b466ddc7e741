package app.core;

/** A phenotype flag: the value set for its name, parsed, or its default when none is set or it does not parse. */
public abstract class BaseFlag {
    public final FlagConfigBuilder config;
    public final String name;
    public final Object defaultValue;

    public BaseFlag(FlagConfigBuilder config, String name, Object defaultValue, boolean offLockdown, Object unused) {
        this.config = config;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return name;
    }

    public abstract Object parseValue(Object value);

    public Object get() {
        String set = FlagConfigBuilder.overrides.get(name);
        Object parsed = set == null ? null : parseValue(set);
        return parsed != null ? parsed : defaultValue;
    }
}
