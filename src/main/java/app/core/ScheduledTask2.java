/*
 * Base for a named unit of work placed in an OkHttp TaskQueue, recording which queue holds it and
 * the time it is scheduled for; subclasses supply computeNextRunTime. A task can belong to only
 * one queue. setQueue accepts the same queue again but throws once a different queue has been set.
 * daemon is fixed at construction and defaults to true when omitted.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.concurrent.TaskQueue;

public abstract class ScheduledTask2 {
    public final boolean daemon;
    public final String name;
    public long scheduledTime;
    public TaskQueue queue;

    public ScheduledTask2(String name, boolean daemon) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.daemon = daemon;
        // scheduledTime stays -1 until setScheduledTime assigns a value.
        this.scheduledTime = -1;
    }

    // default-argument constructor: bit 2 of the mask means daemon was omitted and defaults to true
    public ScheduledTask2(String name, boolean daemon, int mask, DefaultConstructorMarker marker) {
        this(name, (mask & 2) != 0 ? true : daemon);
    }

    public abstract long computeNextRunTime();

    public final boolean isDaemon() {
        return daemon;
    }

    public final String getName() {
        return name;
    }

    public final long getScheduledTime() {
        return scheduledTime;
    }

    public final TaskQueue getQueue() {
        return queue;
    }

    public final void setQueue(TaskQueue queue) {
        Intrinsics.checkNotNullParameter(queue, "queue");
        // Setting the same queue again does nothing, so a task can be handed to its own queue
        // repeatedly.
        if (this.queue == queue) {
            return;
        }
        if (this.queue != null) {
            // A second, different queue is refused; the first queue stays in place.
            throw new IllegalStateException("task is in multiple queues".toString());
        }
        this.queue = queue;
    }

    public final void setScheduledTime(long scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    @Override
    public String toString() {
        return this.name;
    }

}
