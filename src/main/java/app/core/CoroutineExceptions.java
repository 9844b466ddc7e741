package app.core;

import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineExceptions {
    /**
     * Sends the error to the context's handler if there is one, otherwise to the global handlers.
     */
    public static final void handleCoroutineException(CoroutineContext coroutineContext, Throwable th) {
        try {
            CoroutineErrorHandler handler = (CoroutineErrorHandler) coroutineContext.get(CoroutineErrorHandler.KEY);
            if (handler != null) {
                handler.handleException(coroutineContext, th);
                return;
            }
        } catch (Throwable th2) {
            GlobalExceptionHandlers.handle(coroutineContext, addSuppressedException(th, th2));
            return;
        }
        GlobalExceptionHandlers.handle(coroutineContext, th);
    }

    /**
     * A throwable cannot suppress itself, so the same instance is returned as it is.
     */
    public static final Throwable addSuppressedException(Throwable th, Throwable th2) {
        if (th == th2) {
            return th;
        }
        RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th2);
        ThrowableUtils.addSuppressed(runtimeException, th);
        return runtimeException;
    }
}
