/*
 * Turns a health-data log call into a remote call task. The constructor keeps the client holder, a
 * source string and a payload, and passes false to the base task. execute fetches the holder's
 * service, requires it to be non-null, and calls logHealthData with the literal code 5, the
 * source, the wrapped payload and two wrapped nulls.
 */
package app.core;

import android.os.RemoteException;

public final class HealthDataLogTask extends RemoteCallTask {
    public final ClientHolder connection;
    public final Object payload;
    public final String source;

    public HealthDataLogTask(ClientHolder clientHolder, boolean flag, int code, String str, Object obj, Object obj2, Object obj3) {
        super(clientHolder, false);
        this.connection = clientHolder;
        this.source = str;
        this.payload = obj;
    }

    @Override
    public final void execute() throws RemoteException {
        ((EventIdService) Requirements.checkNotNull(ClientHolder.getService(this.connection))).logHealthData(5, this.source, RemoteWrapper.wrap(this.payload), RemoteWrapper.wrap(null), RemoteWrapper.wrap(null));
    }
}
