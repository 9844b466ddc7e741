package app.core

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's reporter: hands every report on to the reporters registered at start-up.
 */
object ReporterRegistry : Reporter {
    private val reporters = CopyOnWriteArrayList<Reporter>()

    fun add(reporter: Reporter) {
        reporters.add(reporter)
    }

    override fun nonFatalError(e: Throwable, attributes: Map<String, String>) =
        reporters.forEach { it.nonFatalError(e, attributes) }

    override fun setKey(key: String, value: String) = reporters.forEach { it.setKey(key, value) }
}
