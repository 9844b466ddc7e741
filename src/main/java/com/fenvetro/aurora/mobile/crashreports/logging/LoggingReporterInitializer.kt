/*
 * Creates a LoggingReporter through AndroidX App Startup and adds it to ReporterRegistry,
 * alongside any other registered reporters.
 */
package com.fenvetro.aurora.mobile.crashreports.logging

import android.content.Context
import androidx.startup.Initializer
import app.core.LoggingReporter
import app.core.ReporterRegistry

class LoggingReporterInitializer : Initializer<LoggingReporter> {
    override fun create(context: Context): LoggingReporter {
        val reporter = LoggingReporter()
        ReporterRegistry.add(reporter)
        return reporter
    }

    /**
     * No dependencies are declared, so this initializer does not wait for another one.
     */
    override fun dependencies() = mutableListOf<Class<out Initializer<*>>>()
}
