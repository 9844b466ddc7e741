package app.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** The measurement service's event handler binder interface. */
public interface EventHandler extends IInterface {
    int getEventCount() throws RemoteException;

    void onEvent(String origin, String name, Bundle bundle, long timestampMillis) throws RemoteException;
}
