/*
 * Runs at app start through androidx.startup and chains a factory built from the CrashlyticsLogger
 * constructor onto the shared LoggerFactory.factory.
 */
package com.fenvetro.aurora.mobile.log.crashlytics

import android.content.Context
import androidx.startup.Initializer
import app.core.LoggerFactory
import app.core.chainLoggerFactories
import app.core.toLoggerFactory

class CrashlyticsLoggerInitializer : Initializer<Unit> {

    fun setUpLogger(context: Context) {
        // Each call adds one more chained layer to the global factory.
        LoggerFactory.factory = LoggerFactory.factory.chainLoggerFactories(::CrashlyticsLogger.toLoggerFactory())
    }

    override fun create(context: Context) = setUpLogger(context)

    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()
}
