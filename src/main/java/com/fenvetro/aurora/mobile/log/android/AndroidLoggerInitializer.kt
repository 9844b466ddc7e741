/*
 * Runs at app start through androidx.startup and replaces the shared LoggerFactory.factory with
 * the current factory chained to one built from the AndroidLogger constructor.
 */
package com.fenvetro.aurora.mobile.log.android

import android.content.Context
import androidx.startup.Initializer
import app.core.AndroidLogger
import app.core.LoggerFactory
import app.core.chainLoggerFactories
import app.core.toLoggerFactory

class AndroidLoggerInitializer : Initializer<Unit> {

    fun setUpLogger(context: Context) {
        // The global factory is reassigned, not reset, so each call wraps one more layer around
        // whatever was installed before.
        LoggerFactory.factory = LoggerFactory.factory.chainLoggerFactories(::AndroidLogger.toLoggerFactory())
    }

    override fun create(context: Context) = setUpLogger(context)

    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()
}
