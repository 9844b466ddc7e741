package app.core;

import android.os.RemoteException;

/** The calls that the measurement client makes on the measurement service. */
public interface RemoteService {
    void getMaxUserProperties(String packageName, IResultCallback callback) throws RemoteException;

    void generateEventId(IResultCallback callback) throws RemoteException;

    void onActivitySaveInstanceState(ObjectWrapper activity, IResultCallback outState, long elapsedTime) throws RemoteException;
}
