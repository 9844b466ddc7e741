/*
 * Holds a lite protocol message with a settings message, a name, three boolean flags and an
 * integer level, backed by one shared default instance registered in the static block. A bit field
 * records presence: bit 1 is read by hasSettings, and bit 2 is set by setName and read by hasName.
 * dynamicMethod answers the runtime's numbered requests by returning a constant byte, message
 * info, a new message, a builder or the default instance.
 */
package app.core;

public final class ConfigMessage extends LiteMessage implements LiteMessageOrBuilder {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    /**
     * Presence bits: value 1 is read by hasSettings, and value 2 is set by setName and read by
     * hasName.
     */
    private int bitField;
    private ConfigSettings settings;
    private String name;
    private boolean enabled;
    private boolean visible;
    private boolean locked;
    private int level;

    static {
        LiteMessage.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public ConfigMessage() {
        // A new instance starts with an empty name, so getName on it returns "" rather than null.
        this.name = "";
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ConfigSettings getSettings() {
        ConfigSettings configSettings = this.settings;
        // An unset settings field yields the ConfigSettings default instance instead of null, so
        // callers can chain getters without a null check.
        return configSettings == null ? ConfigSettings.getDefaultInstance() : configSettings;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Static and mutating: it changes the given message in place, and sets bit 2 first so hasName
     * is true afterwards, even for an empty name.
     */
    public static void setName(ConfigMessage message, String name) {
        message.bitField |= 2;
        message.name = name;
    }

    public final int getLevel() {
        return this.level;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final boolean isLocked() {
        return this.locked;
    }

    public final boolean hasSettings() {
        return (this.bitField & 1) != 0;
    }

    public final boolean hasName() {
        return (this.bitField & 2) != 0;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Requests are shifted down by one, so request 1 hits case 0 and request 6 hits case 5;
        // request 2 (case 1) and any other value fall to default and return null.
        int i2 = i - 1;
        switch (i2) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objArr = {"", "", "", "", "", "", ""};
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
