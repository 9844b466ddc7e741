/*
 * Parses a flag's stored text into Boolean.TRUE or Boolean.FALSE.
 */
package app.core;

/** A boolean phenotype flag. */
public final class ConfigFlag extends BaseFlag {
    public ConfigFlag(FlagConfigBuilder config, String name, boolean defaultValue) {
        super(config, name, defaultValue, true, null);
    }

    @Override
    public Object parseValue(Object value) {
        // Case is ignored, so "TRUE" parses. Null or any other text gives null, and a non-String
        // value throws ClassCastException.
        String text = (String) value;
        return "true".equalsIgnoreCase(text) ? Boolean.TRUE : "false".equalsIgnoreCase(text) ? Boolean.FALSE : null;
    }
}
