package app.core;

/**
 * A handler called once with the cause (or null) when a job completes (CancelHandler).
 */
public abstract class CompletionHandlerBase implements b81 {
    public abstract void onCancelled(Throwable cause);
}
