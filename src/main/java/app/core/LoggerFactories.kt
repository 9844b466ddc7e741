package app.core

import com.fenvetro.aurora.mobile.log.Logger

/** A logger factory that builds its loggers with this constructor. */
fun ((CharSequence) -> Logger).toLoggerFactory(): LoggerFactory = LoggerFactory { tag -> this(tag) }

/** A logger factory whose loggers write to the loggers of both factories, this one first. */
fun LoggerFactory.chainLoggerFactories(next: LoggerFactory): LoggerFactory = LoggerFactory { tag ->
    val first = createLogger(tag)
    val second = next.createLogger(tag)
    object : Logger {
        override fun log(level: Logger.Level, message: CharSequence, throwable: Throwable?) {
            first.log(level, message, throwable)
            second.log(level, message, throwable)
        }
    }
}
