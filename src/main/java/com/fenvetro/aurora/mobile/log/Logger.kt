package com.fenvetro.aurora.mobile.log

/**
 * Writes a message at a level; the named helpers pick the level.
 */
fun interface Logger {
    enum class Level { TRACE, DEBUG, INFO, WARN, ERROR }

    fun log(level: Level, message: CharSequence, throwable: Throwable?)

    fun debug(message: CharSequence, throwable: Throwable? = null) = log(Level.DEBUG, message, throwable)

    fun info(message: CharSequence, throwable: Throwable? = null) = log(Level.INFO, message, throwable)

    fun warn(message: CharSequence, throwable: Throwable? = null) = log(Level.WARN, message, throwable)

    fun error(message: CharSequence, throwable: Throwable? = null) = log(Level.ERROR, message, throwable)

    fun e(message: CharSequence, throwable: Throwable? = null) = error(message, throwable)
}

/** Drops every message; used until a logger factory is chained on at start. */
class DefaultLogger : Logger {
    override fun log(level: Logger.Level, message: CharSequence, throwable: Throwable?) = Unit
}
