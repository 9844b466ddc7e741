/*
 * Contract for posting values or Bundle payloads to named channels by key, and for subscribing
 * listeners that receive a result code with extras.
 */
package app.core;

import android.os.Bundle;

public interface BundleChannel {

    public static interface Handle {
    }

    public static interface Listener {

        void onResult(int code, Bundle extras);
    }

    void post(String channel, String key, Object value);

    void send(String channel, String key, Bundle payload);

    BundleChannel.Handle subscribe(String channel, BundleChannel.Listener listener);
}
