/*
 * Sends log output to Firebase Crashlytics. Each entry becomes a breadcrumb line carrying level
 * and tag, and any attached throwable is also recorded as a non-fatal exception. Every level is
 * sent, with no filtering.
 */
package com.fenvetro.aurora.mobile.log.crashlytics

import com.fenvetro.aurora.mobile.log.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

class CrashlyticsLogger(private val tag: CharSequence) : Logger {

    override fun log(level: Logger.Level, message: CharSequence, throwable: Throwable?) {
        // For example, level INFO, tag Net and message ok give "[INFO][Net] ok".
        crashlytics.log("[${levelName(level)}][$tag] $message")
        throwable?.let { crashlytics.recordException(it) }
    }

    /**
     * Lazy, so the Crashlytics instance is fetched on the first log call rather than at
     * construction.
     */
    private val crashlytics: FirebaseCrashlytics by lazy {
        Firebase.crashlytics
    }

    private fun levelName(level: Logger.Level) = when (level) {
        Logger.Level.TRACE -> "TRACE"
        Logger.Level.DEBUG -> "DEBUG"
        Logger.Level.INFO -> "INFO"
        Logger.Level.WARN -> "WARN"
        Logger.Level.ERROR -> "ERROR"
    }
}
