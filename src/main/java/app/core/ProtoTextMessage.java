/*
 * Holds a lite protocol message with a label, a managed list and an enabled flag, backed by one
 * shared default instance registered in the static block. dynamicMethod answers the runtime's
 * numbered requests the same way as ConfigMessage, and its message info names ListItemMessage.
 */
package app.core;

public final class ProtoTextMessage extends LiteMessage implements LiteMessageOrBuilder {
    private static final ProtoTextMessage DEFAULT_INSTANCE = new ProtoTextMessage();
    private int bitField;
    private String label;
    private ManagedList items;
    private boolean enabled;

    static {
        LiteMessage.registerDefaultInstance(ProtoTextMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoTextMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public ProtoTextMessage() {
        // A new instance starts with an empty label and a list from LiteMessage.emptyList(), so
        // neither getter path sees null.
        this.label = "";
        this.items = LiteMessage.emptyList();
    }

    public final String getLabel() {
        return this.label;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Requests are shifted down by one, so request 3 hits case 2 (message info) and request 6
        // hits case 5; request 2 and any unlisted value return null.
        int i2 = i - 1;
        switch (i2) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objArr = {"", "", "", ListItemMessage.class, ""};
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ProtoTextMessage();
            case 4:
                return new ProtoTextMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
