package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Makes the flags of one configuration package. A flag takes the value that was set for its name,
 * else its default.
 */
public class FlagConfigBuilder {
    public static final Map<String, String> overrides = new ConcurrentHashMap<>();
    public final String configName;

    public FlagConfigBuilder(String configName) {
        this.configName = configName;
    }

    public FlagConfigBuilder configure() {
        return this;
    }

    public ConfigFlag createFlag(String name, boolean defaultValue) {
        return new ConfigFlag(this, name, defaultValue);
    }
}
