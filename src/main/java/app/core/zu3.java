package app.core;

/**
 * kotlinx.coroutines' systemProp(name, default) for booleans under its short name.
 */
public final class zu3 {
    private zu3() {
    }

    public static boolean f(String propertyName, boolean defaultValue) {
        String value = System.getProperty(propertyName);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
