package app.core;

import android.app.NotificationChannel;

/**
 * Creates an Android NotificationChannel from an id, a visible name and an importance level.
 */
public abstract class NotificationChannels {
    public static NotificationChannel createChannel(String str, CharSequence charSequence, int i) {
        return new NotificationChannel(str, charSequence, i);
    }
}
