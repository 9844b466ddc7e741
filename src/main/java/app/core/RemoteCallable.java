/*
 * A single-method call that takes a string and a coroutine continuation.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface RemoteCallable {
    Object call(String value, Continuation continuation);
}
