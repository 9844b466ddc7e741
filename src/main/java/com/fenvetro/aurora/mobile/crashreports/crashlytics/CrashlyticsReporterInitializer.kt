/*
 * Creates the Crashlytics reporter through AndroidX App Startup and adds it to the shared
 * ReporterRegistry so registry users reach it.
 */
package com.fenvetro.aurora.mobile.crashreports.crashlytics

import android.content.Context
import androidx.startup.Initializer
import app.core.ReporterRegistry

class CrashlyticsReporterInitializer : Initializer<CrashlyticsReporter> {
    override fun create(context: Context): CrashlyticsReporter {
        val reporter = CrashlyticsReporter()
        ReporterRegistry.add(reporter)
        return reporter
    }

    /**
     * An empty list means no other initializer has to run before this one.
     */
    override fun dependencies() = mutableListOf<Class<out Initializer<*>>>()
}
