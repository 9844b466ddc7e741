package app.core;

import kotlin.jvm.functions.Function2;

/**
 * Kotlin's Function2 under its short name; a Kotlin lambda converts to it.
 */
public interface p81<P1, P2, R> extends Function2<P1, P2, R> {
}
