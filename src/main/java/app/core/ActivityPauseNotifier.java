/*
 * Remote task that reports an activity pause: execute looks up the service for the holder's owner,
 * fails fast if none is found, and passes the wrapped activity with the inherited start time.
 */
package app.core;

import android.app.Activity;
import android.os.RemoteException;

public final class ActivityPauseNotifier extends RemoteCallTask {
    public final Activity activity;
    public final OwnerHolder holder;

    public ActivityPauseNotifier(OwnerHolder ownerHolder, Activity activity) {
        super(ownerHolder.owner, true);
        this.holder = ownerHolder;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        ((EventIdService) Requirements.checkNotNull(ClientHolder.getService(this.holder.owner)))
                .onActivityPaused(WrappedObjects.wrap(this.activity), this.startElapsedTime);
    }
}
