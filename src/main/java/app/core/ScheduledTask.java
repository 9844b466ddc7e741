package app.core;

public abstract class ScheduledTask implements Runnable {
    public long delay;
    public kotlinx.coroutines.scheduling.TaskContext executor;

    public ScheduledTask(long delay, kotlinx.coroutines.scheduling.TaskContext executor) {
        this.delay = delay;
        this.executor = executor;
    }

    public ScheduledTask() {
        this(0, kotlinx.coroutines.scheduling.TasksKt.NonBlockingContext);
    }

    /** A task of the measurement component (RefreshTask), run at once, without blocking. */
    public ScheduledTask(MeasurementComponent component) {
        this();
    }
}
