package app.core;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * A signing certificate that may live in another process: its hash and its bytes, wrapped.
 */
public interface RemoteCertificate {
    int getHash() throws RemoteException;

    IObjectWrapper getWrappedBytes() throws RemoteException;
}
