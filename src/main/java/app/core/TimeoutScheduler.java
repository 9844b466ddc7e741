package app.core;

/**
 * Schedules and cancels a delayed timeout on the connection manager's handler; cancelling also
 * clears the settings' pending flag.
 */
public final class TimeoutScheduler {
    public final ConnectionManager owner;

    public TimeoutRunnable timeoutTask;

    public TimeoutScheduler(ConnectionManager owner) {
        this.owner = owner;
    }

    /**
     * Posts a TimeoutRunnable 2000 ms later, carrying the current clock time and the given
     * timestamp; each call replaces the stored reference, so cancelTimeout removes only the latest
     * one.
     */
    public final void scheduleTimeout(long timestamp) {
        this.timeoutTask = new TimeoutRunnable(this, owner.host.getClock().currentTimeMillis(), timestamp);
        ConnectionManager.getHandler(owner).postDelayed(this.timeoutTask, 2000);
    }

    public final void cancelTimeout() {
        owner.checkOnWorkerThread();
        TimeoutRunnable task = this.timeoutTask;
        if (task != null) {
            ConnectionManager.getHandler(owner).removeCallbacks(task);
        }
        owner.host.getSettings().pendingFlag.set(false);
    }
}
