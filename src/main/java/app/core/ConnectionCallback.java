package app.core;

import android.os.Bundle;

/** Told when a client connects or its connection is suspended. */
public interface ConnectionCallback {
    void onConnected(Bundle hint);

    void onConnectionSuspended(int cause);
}
