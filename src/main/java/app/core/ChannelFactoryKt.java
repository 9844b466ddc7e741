/*
 * Creates completable coroutine jobs as JobImpl instances, optionally as children of a given
 * parent job.
 */
package app.core;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

public abstract class ChannelFactoryKt {
    public static CompletableJob createChannel$default(Job parent, int i, Object obj) {
        // Bit 0 of the mask means the caller left parent out, so it becomes null and the job has
        // no parent.
        if ((i & 1) != 0) {
            parent = null;
        }
        return createChannel(parent);
    }

    public static final CompletableJob createChannel(Job parent) {
        return new JobImpl(parent);
    }
}
