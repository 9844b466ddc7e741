package app.core;

import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function1;

/**
 * A cancellation handler installed on a job: it is told the cause when that job is cancelled
 * (ResumeOnCancel) and knows the job it is installed on.
 */
public abstract class CancelHandlerBase implements Function1 {
    public Job job;

    public Job getJob() {
        return job;
    }

    public abstract void onCancellation(Throwable cause);
}
