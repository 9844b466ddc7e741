package app.core;

/** When the connection's timeout passes: marks the check as pending in the settings. */
public final class TimeoutRunnable implements Runnable {
    public final TimeoutScheduler scheduler;
    public final long scheduledAt;
    public final long timestamp;

    public TimeoutRunnable(TimeoutScheduler scheduler, long scheduledAt, long timestamp) {
        this.scheduler = scheduler;
        this.scheduledAt = scheduledAt;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        scheduler.owner.host.getSettings().pendingFlag.set(true);
        scheduler.timeoutTask = null;
    }
}
