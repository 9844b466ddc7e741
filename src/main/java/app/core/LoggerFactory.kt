/*
 * Companion createLogger forwards each tag to whichever factory is currently installed.
 */
package app.core

import com.fenvetro.aurora.mobile.log.DefaultLogger
import com.fenvetro.aurora.mobile.log.Logger

fun interface LoggerFactory {
    fun createLogger(tag: CharSequence): Logger

    companion object {
        /**
         * Default ignores the tag, giving a new DefaultLogger per call.
         */
        @JvmStatic
        var factory: LoggerFactory = LoggerFactory { DefaultLogger() }

        fun createLogger(tag: CharSequence): Logger {
            return factory.createLogger(tag)
        }
    }
}
