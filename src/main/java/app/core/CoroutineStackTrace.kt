/*
 * Resolves class names once at file initialization, falling back to fixed strings when a lookup
 * throws, and offers a stack-trace recovery function that returns its exception unchanged.
 */
package app.core

val creationStackTrace = StackFrameFactory().boundaryFrame()

// Interrogate existence only once
val baseContinuationClassName =
    try {
        Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").canonicalName
    } catch (e: Throwable) {
        "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
    }

val recoveryClassName =
    try {
        Class.forName("app.core.CoroutineStackTraceKt").canonicalName
    } catch (e: Throwable) {
        "kotlinx.coroutines.internal.StackTraceRecoveryKt"
    }

fun recoverStackTrace(exception: Throwable): Throwable = exception
