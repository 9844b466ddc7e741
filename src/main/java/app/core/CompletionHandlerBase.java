package app.core;

import kotlin.jvm.functions.Function1;

/**
 * A handler called once with the cause (or null) when a job completes (CancelHandler).
 */
public abstract class CompletionHandlerBase implements Function1 {
    public abstract void onCancelled(Throwable cause);
}
