package app.core;

import kotlin.coroutines.Continuation;

/**
 * Kotlin's Continuation under its short name.
 */
public interface c50<T> extends Continuation<T> {
}
