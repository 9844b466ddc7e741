/*
 * Lite message with an optional count and two repeated fields: selectors of ConfigMessage and
 * items of ItemMessage. Getters read the lists directly, and the static setters replace one
 * element using copy-on-write. Bit 1 of zze records whether count was set. dynamicMethod serves
 * schema info, new instances, builders and the default instance registered when the class loads.
 */
package app.core;

import java.util.List;

public final class WatchlistFilterMessage extends LiteMessage implements LiteMessageView {
    private static final WatchlistFilterMessage DEFAULT_INSTANCE;
    // Field names are resolved reflectively by the message schema.
    private int zze;
    private int zzf;
    private boolean zzi;
    private boolean zzj;
    private ManagedList zzg = LiteMessage.emptyList();
    private ManagedList zzh = LiteMessage.emptyList();

    static {
        WatchlistFilterMessage instance = new WatchlistFilterMessage();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefaultInstance(WatchlistFilterMessage.class, instance);
    }

    public static WatchlistFilterMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getItemsCount() {
        return this.zzh.size();
    }

    public final int getSelectorsCount() {
        return this.zzg.size();
    }

    public final ItemMessage getItems(int i) {
        return (ItemMessage) this.zzh.get(i);
    }

    public static void setItems(WatchlistFilterMessage message, int i, ItemMessage item) {
        // A null item throws NullPointerException here, before the list is touched.
        item.getClass();
        ManagedList managedList = message.zzh;
        // An unmodifiable list is first replaced by a mutable copy, so the write never reaches the
        // list this message started with.
        if (!managedList.isModifiable()) {
            message.zzh = LiteMessage.mutableCopy(managedList);
        }
        // Index i must already exist: set replaces an element and never appends.
        message.zzh.set(i, item);
    }

    public final ConfigMessage getSelectors(int i) {
        return (ConfigMessage) this.zzg.get(i);
    }

    public static void setSelectors(WatchlistFilterMessage message, int i, ConfigMessage configMessage) {
        // Applies the same null check and copy-on-write as setItems, this time to the selectors
        // list.
        configMessage.getClass();
        ManagedList managedList = message.zzg;
        if (!managedList.isModifiable()) {
            message.zzg = LiteMessage.mutableCopy(managedList);
        }
        message.zzg.set(i, configMessage);
    }

    public final List getItemsList() {
        // Returns the list held by the message itself, not a copy.
        return this.zzh;
    }

    public final List getSelectorsList() {
        return this.zzg;
    }

    public final boolean hasCount() {
        return (this.zze & 1) != 0;
    }

    public final int getCount() {
        return this.zzf;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Selector 1 gives byte 1, 3 the message info naming both element classes, 4 a new
        // message, 5 a builder and 6 the default; any other value gives null.
        if (i != 1) {
            if (i == 3) {
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ConfigMessage.class, "", ItemMessage.class, "", ""});
            }
            if (i == 4) {
                return new WatchlistFilterMessage();
            }
            if (i == 5) {
                return new WatchlistFilterBuilder(null);
            }
            if (i != 6) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        return (byte) 1;
    }
}
