/*
 * Builds a CancellationException with both a message and a cause, since that exception type has no
 * constructor taking a cause.
 */
package app.core;

import java.util.concurrent.CancellationException;

public abstract class CancellationExceptionsKt {
    public static final CancellationException createCancellationException(String message, Throwable cause) {
        CancellationException cancellationException = new CancellationException(message);
        cancellationException.initCause(cause);
        return cancellationException;
    }
}
