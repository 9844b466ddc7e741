/*
 * Writes reporter calls to the log, with non-fatal errors at ERROR along with their throwable and
 * keys at INFO.
 */
package app.core

import com.fenvetro.aurora.mobile.log.Logger

/**
 * A reporter that writes reports to the app's log.
 */
class LoggingReporter : Reporter {
    /**
     * Built on the first report, from the factory set at that time.
     */
    private val log: Logger by lazy { LoggerFactory.createLogger("Reporter") }

    override fun nonFatalError(e: Throwable, attributes: Map<String, String>) =
        log.log(Logger.Level.ERROR, "Non-fatal error, attributes=$attributes", e)

    override fun setKey(key: String, value: String) =
        log.log(Logger.Level.INFO, "Key $key='$value'", null)
}
