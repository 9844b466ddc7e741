/*
 * Remote call task that reports the end of exposure for one ad unit. execute() takes the service
 * from the held client through Requirements.checkNotNull and passes it the stored ad unit id
 * together with the startElapsedTime value in scope.
 */
package app.core;

import android.os.RemoteException;

public final class EndAdUnitExposureTask extends RemoteCallTask {
    public final ClientHolder manager;
    public final String adUnitId;

    public EndAdUnitExposureTask(ClientHolder clientHolder, String adUnitId) {
        super(clientHolder, true);
        this.manager = clientHolder;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void execute() throws RemoteException {
        ((EventIdService) Requirements.checkNotNull(ClientHolder.getService(this.manager))).endAdUnitExposure(this.adUnitId, startElapsedTime);
    }
}
