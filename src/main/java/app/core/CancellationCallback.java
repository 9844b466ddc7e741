package app.core;

import kotlin.jvm.functions.Function1;

/**
 * A handler that a coroutine calls once with the cause of its cancellation (CancelFutureOnCancel).
 */
public abstract class CancellationCallback implements Function1 {
    public abstract void onCancel(Throwable cause);
}
