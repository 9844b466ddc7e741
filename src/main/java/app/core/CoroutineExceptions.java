/*
 * Routes an uncaught coroutine exception to the CoroutineExceptionHandler in the context, and
 * falls back to the global uncaught handler when none is installed or the installed one throws.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineExceptions {
    public static final void handleCoroutineException(CoroutineContext coroutineContext, Throwable th) {
        try {
            kotlinx.coroutines.CoroutineExceptionHandler handler = (kotlinx.coroutines.CoroutineExceptionHandler) coroutineContext.get(kotlinx.coroutines.CoroutineExceptionHandler.Key);
            if (handler != null) {
                handler.handleException(coroutineContext, th);
                return;
            }
        } catch (Throwable th2) {
            // If the handler itself fails, both failures reach the global handler in one throwable
            // built by addSuppressedException.
            kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(coroutineContext, addSuppressedException(th, th2));
            return;
        }
        kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(coroutineContext, th);
    }

    /**
     * Returns th unchanged when the handler rethrew that same object; otherwise makes the
     * handler's failure the cause of a new RuntimeException and attaches the original as
     * suppressed.
     */
    public static final Throwable addSuppressedException(Throwable th, Throwable th2) {
        if (th == th2) {
            return th;
        }
        RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th2);
        kotlin.ExceptionsKt.addSuppressed(runtimeException, th);
        return runtimeException;
    }
}
