/*
 * A field-less lite message. Its single default instance is registered with LiteMessage during
 * class initialization and is shared by every caller of getDefaultInstance.
 */
package app.core;

/** A lite message of the measurement SDK that holds no fields here. */
public final class ListItemMessage extends LiteMessage implements LiteMessageOrBuilder {
    private static final ListItemMessage DEFAULT_INSTANCE = new ListItemMessage();

    static {
        LiteMessage.registerDefaultInstance(ListItemMessage.class, DEFAULT_INSTANCE);
    }

    public static ListItemMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Code 1 returns byte 1, 3 message info over the default with no field objects, 4 a new
        // instance and 6 the shared default. Every other code returns null.
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 4:
                return new ListItemMessage();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
