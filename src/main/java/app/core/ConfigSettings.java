/*
 * Registers one shared default instance with LiteMessage when the class loads, then answers
 * LiteMessage's dynamicMethod calls by their integer code.
 */
package app.core;

/** A lite message of the measurement SDK that holds no fields here. */
public final class ConfigSettings extends LiteMessage implements LiteMessageOrBuilder {
    /**
     * The field is initialised before the static block below runs, so the instance it registers is
     * never null.
     */
    private static final ConfigSettings DEFAULT_INSTANCE = new ConfigSettings();

    static {
        LiteMessage.registerDefaultInstance(ConfigSettings.class, DEFAULT_INSTANCE);
    }

    public static ConfigSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Code 4 makes a fresh instance and code 6 returns the shared one; any code not listed
        // returns null.
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 4:
                return new ConfigSettings();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
