/*
 * Runnable base for work against a ClientHolder. It records wall-clock and elapsed time when
 * constructed. When run, it skips the work if the holder is closed and otherwise calls execute,
 * passing any exception to ClientHolder.handleError.
 */
package app.core;

import android.os.RemoteException;

public abstract class RemoteCallTask implements Runnable {

    public final ClientHolder owner;
    public final long startTime;
    public final long startElapsedTime;
    public final boolean reportErrors;

    public RemoteCallTask(ClientHolder owner, boolean reportErrors) {
        this.owner = owner;
        this.startTime = owner.clock.currentTimeMillis();
        this.startElapsedTime = owner.clock.elapsedRealtime();
        this.reportErrors = reportErrors;
    }

    @Override
    public final void run() {
        // A closed holder gets only onCleanup, and onCleanup also runs after a failed execute, but
        // a successful execute does not trigger it.
        if (ClientHolder.isClosed(owner)) {
            onCleanup();
        } else {
            try {
                execute();
            } catch (Exception e) {
                ClientHolder.handleError(owner, e, false, reportErrors);
                onCleanup();
            }
        }
    }

    public abstract void execute() throws RemoteException;

    public void onCleanup() {
    }

}
