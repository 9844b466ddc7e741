/*
 * Turns an activity-started notification into a remote call task. The constructor keeps the owner
 * holder and the activity and passes the holder's client to the base task. execute looks up the
 * service for that client, requires it to be non-null, and forwards the wrapped activity with the
 * inherited startElapsedTime.
 */
package app.core;

import android.app.Activity;
import android.os.RemoteException;

public final class ActivityStartedTask extends RemoteCallTask {
    public final Activity activity;
    public final OwnerHolder request;

    public ActivityStartedTask(OwnerHolder ownerHolder, Activity activity) {
        super(ownerHolder.client, true);
        this.request = ownerHolder;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        ((EventIdService) Requirements.checkNotNull(ClientHolder.getService(this.request.client))).onActivityStarted(RemoteWrapper.wrap(this.activity), this.startElapsedTime);
    }
}
