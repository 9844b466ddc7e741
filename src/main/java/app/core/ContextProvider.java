/*
 * Declares a coroutine context element type that adds no members of its own.
 */
package app.core;

public interface ContextProvider extends kotlin.coroutines.CoroutineContext.Element {
}
