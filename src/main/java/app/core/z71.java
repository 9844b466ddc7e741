package app.core;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin's Function0 under its short name; a Kotlin lambda converts to it.
 */
public interface z71<R> extends Function0<R> {
}
