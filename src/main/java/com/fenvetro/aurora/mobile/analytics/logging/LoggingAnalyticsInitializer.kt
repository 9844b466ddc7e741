package com.fenvetro.aurora.mobile.analytics.logging

import android.content.Context
import androidx.startup.Initializer
import app.core.EventBus
import com.fenvetro.aurora.mobile.log.android.AndroidLoggerInitializer

/**
 * Registers the manager with EventBus as it is created, before startup returns it.
 */
class LoggingAnalyticsInitializer : Initializer<LoggingAnalyticsManager> {

  override fun create(context: Context): LoggingAnalyticsManager =
    LoggingAnalyticsManager().also { manager ->
      EventBus.addSubscriber(manager)
    }

  /**
   * The Android logger is chained on first: the manager's logger is built when it is registered.
   */
  override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf(AndroidLoggerInitializer::class.java)

}
