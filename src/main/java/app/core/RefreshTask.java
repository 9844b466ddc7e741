/*
 * Scheduled task that makes sure the owner's service is initialized, runs an update with both
 * flags false at the current elapsed time, and then records the elapsed time as the last update.
 */
package app.core;

public final class RefreshTask extends ScheduledTask {
    public final Tracker owner;

    public RefreshTask(Tracker owner, MeasurementComponent exec) {
        super(exec);
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.service.ensureInitialized();
        Tracker tracker = this.owner;
        // Elapsed time is read twice, so the stored last-update time can be slightly later than
        // the one passed to update.
        tracker.update(false, false, tracker.service.context.clock().elapsedTime());
        this.owner.service.context.settings().setLastUpdate(this.owner.service.context.clock().elapsedTime());
    }
}
