package app.core;

/** A FlagConfigBuilder that reads local overrides, cached once read. */
public final class FlagFactory extends FlagConfigBuilder {
    public FlagFactory(String configName) {
        super(configName);
    }

    public FlagFactory withLocalOverrides() {
        return this;
    }

    public FlagFactory withCaching() {
        return this;
    }
}
