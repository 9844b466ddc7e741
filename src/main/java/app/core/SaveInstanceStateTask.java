/*
 * Remote call task that forwards an activity's save-instance-state request to the service in the
 * owner's client holder. It passes the activity wrapped by RemoteWrapper, the result callback and
 * the inherited startElapsedTime.
 */
package app.core;

import android.app.Activity;
import android.os.RemoteException;

public final class SaveInstanceStateTask extends RemoteCallTask {
    public final Activity activity;
    public final IResultCallback outState;
    public final OwnerHolder owner2;

    public SaveInstanceStateTask(OwnerHolder ownerHolder, Activity activity, IResultCallback iResultCallback) {
        super(ownerHolder.clientHolder, true);
        this.owner2 = ownerHolder;
        this.activity = activity;
        this.outState = iResultCallback;
    }

    @Override
    public final void execute() throws RemoteException {
        ((RemoteService) Checks.checkNotNull(ClientHolder.getService(this.owner2.clientHolder))).onActivitySaveInstanceState(RemoteWrapper.wrap(this.activity), this.outState, this.startElapsedTime);
    }
}
