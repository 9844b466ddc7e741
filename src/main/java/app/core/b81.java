package app.core;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin's Function1 under its short name; a Kotlin lambda converts to it.
 */
public interface b81<P1, R> extends Function1<P1, R> {
}
