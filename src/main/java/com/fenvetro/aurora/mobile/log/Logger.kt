package com.fenvetro.aurora.mobile.log

/** A log sink for one tag; the level helpers hand on to [log]. */
interface Logger {
    enum class Level { TRACE, DEBUG, INFO, WARN, ERROR }

    fun log(level: Level, message: CharSequence, throwable: Throwable?)

    fun trace(message: CharSequence, throwable: Throwable? = null) = log(Level.TRACE, message, throwable)

    fun debug(message: CharSequence, throwable: Throwable? = null) = log(Level.DEBUG, message, throwable)

    fun info(message: CharSequence, throwable: Throwable? = null) = log(Level.INFO, message, throwable)

    fun warn(message: CharSequence, throwable: Throwable? = null) = log(Level.WARN, message, throwable)

    fun error(message: CharSequence, throwable: Throwable? = null) = log(Level.ERROR, message, throwable)
}

/** The logger before any is set up at startup: it drops every message (the startup loggers are chained onto it). */
class DefaultLogger : Logger {
    override fun log(level: Logger.Level, message: CharSequence, throwable: Throwable?) {
    }
}
