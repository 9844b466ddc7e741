/*
 * A field-less lite message. One shared default instance is created and registered with
 * LiteMessage when the class loads, and dynamicMethod answers LiteMessage's requests by code.
 */
package app.core;

/** A lite message of the measurement SDK that holds no fields here. */
public final class ItemMessage extends LiteMessage implements LiteMessageOrBuilder {
    private static final ItemMessage DEFAULT_INSTANCE = new ItemMessage();

    static {
        LiteMessage.registerDefaultInstance(ItemMessage.class, DEFAULT_INSTANCE);
    }

    public static ItemMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Code 1 gives byte 1, 3 message info over the default with no field objects, 4 a fresh
        // instance, 6 the shared default, and any other code gives null.
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 4:
                return new ItemMessage();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
