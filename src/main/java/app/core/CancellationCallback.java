package app.core;

/**
 * A handler that a coroutine calls once with the cause of its cancellation (CancelFutureOnCancel).
 */
public abstract class CancellationCallback implements b81 {
    public abstract void onCancel(Throwable cause);
}
