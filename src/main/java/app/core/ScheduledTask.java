package app.core;

public abstract class ScheduledTask implements Runnable {
    public long delay;
    public TaskContext executor;

    public ScheduledTask(long delay, TaskContext executor) {
        this.delay = delay;
        this.executor = executor;
    }

    public ScheduledTask() {
        this(0, TaskContexts.DEFAULT);
    }
}
