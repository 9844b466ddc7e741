/*
 * Remote call task that asks the service in the client holder to generate an event id, handing it
 * the callback that receives the result. On cleanup, the same callback gets a null result instead.
 */
package app.core;

import android.os.RemoteException;

public final class GenerateEventIdTask extends RemoteCallTask {
    public final ClientHolder client;
    public final IResultCallback callback;

    public GenerateEventIdTask(ClientHolder client, IResultCallback callback) {
        super(client, true);
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onCleanup() {
        callback.onResult(null);
    }

    @Override
    public final void execute() throws RemoteException {
        ((RemoteService) Checks.checkNotNull(ClientHolder.getService(client)))
                .generateEventId(callback);
    }
}
