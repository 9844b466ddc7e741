/*
 * Remote call task that asks the bound service for the maximum user properties of one package,
 * with the answer delivered to the given callback. If the task is cleaned up instead, the callback
 * receives null.
 */
package app.core;

import android.os.RemoteException;

public final class MaxUserPropertiesTask extends RemoteCallTask {
    public final ClientHolder client;
    public final IResultCallback callback;
    public final String packageName;

    public MaxUserPropertiesTask(final ClientHolder client, final String packageName, final IResultCallback callback) {
        super(client, true);
        this.client = client;
        this.packageName = packageName;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        // A null service from ClientHolder.getService fails the non-null check instead of making
        // the remote call.
        Requirements.checkNotNull(ClientHolder.getService(this.client)).getMaxUserProperties(this.packageName, this.callback);
    }

    @Override
    public final void onCleanup() {
        callback.onResult(null);
    }
}
