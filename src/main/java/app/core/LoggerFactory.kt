package app.core

import com.fenvetro.aurora.mobile.log.DefaultLogger
import com.fenvetro.aurora.mobile.log.Logger

fun interface LoggerFactory {
    fun createLogger(tag: CharSequence): Logger

    companion object {
        /**
         * The default factory ignores the tag and returns a new DefaultLogger on each call.
         */
        var factory: LoggerFactory = LoggerFactory { DefaultLogger() }

        /**
         * The current factory is read on every call, so setting [factory] affects only loggers
         * created afterwards.
         */
        fun createLogger(tag: CharSequence): Logger = factory.createLogger(tag)
    }
}
