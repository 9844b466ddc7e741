/*
 * Lite message holding a name, two booleans and an int, with bit flags in zze recording which
 * optional fields were set. One default instance is created and registered when the class loads.
 * dynamicMethod answers requests for schema info, new instances, builders and that default.
 */
package app.core;

public final class FeatureFlagsMessage extends LiteMessage implements LiteMessageView {
    private static final FeatureFlagsMessage DEFAULT_INSTANCE;
    // Field names are resolved reflectively by the message schema.
    private int zze;
    private boolean zzg;
    private boolean zzh;
    private int zzi;
    private String zzf = "";

    static {
        FeatureFlagsMessage instance = new FeatureFlagsMessage();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefaultInstance(FeatureFlagsMessage.class, instance);
    }

    public static FeatureFlagsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getName() {
        return this.zzf;
    }

    public static void setName(FeatureFlagsMessage message, String name) {
        // A null name throws NullPointerException here, before any state changes.
        name.getClass();
        // Bit 1 marks the name as set; bits 2, 4 and 8 do the same for the enabled, visible and
        // priority fields.
        message.zze |= 1;
        message.zzf = name;
    }

    public final boolean hasEnabled() {
        return (this.zze & 2) != 0;
    }

    public final boolean isEnabled() {
        return this.zzg;
    }

    public final boolean hasVisible() {
        return (this.zze & 4) != 0;
    }

    public final boolean isVisible() {
        return this.zzh;
    }

    public final boolean hasPriority() {
        return (this.zze & 8) != 0;
    }

    public final int getPriority() {
        return this.zzi;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Selector 1 returns byte 1, 3 the message info, 4 a fresh instance, 5 a builder and 6 the
        // default instance; any other value gives null.
        if (i != 1) {
            if (i == 3) {
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            }
            if (i != 4) {
                return i != 5 ? i != 6 ? null : DEFAULT_INSTANCE : new FeatureFlagsBuilder(null);
            }
            return new FeatureFlagsMessage();
        }
        return (byte) 1;
    }
}
