/*
 * Writes each log call as one Log.println entry under the tag.
 */
package app.core

import android.util.Log
import com.fenvetro.aurora.mobile.log.Logger

/**
 * A logger that writes to Android's log under its tag.
 */
class AndroidLogger(private val tag: CharSequence) : Logger {
    override fun log(level: Logger.Level, message: CharSequence, throwable: Throwable?) {
        // Exhaustive over the levels: TRACE maps to VERBOSE and the rest map to the same-named
        // priority, so a new level will not compile until it is mapped.
        val priority = when (level) {
            Logger.Level.TRACE -> Log.VERBOSE
            Logger.Level.DEBUG -> Log.DEBUG
            Logger.Level.INFO -> Log.INFO
            Logger.Level.WARN -> Log.WARN
            Logger.Level.ERROR -> Log.ERROR
        }
        // Appends the stack trace after a newline only when there is a throwable.
        val text = if (throwable == null) message.toString() else "$message\n${Log.getStackTraceString(throwable)}"
        Log.println(priority, tag.toString(), text)
    }
}
