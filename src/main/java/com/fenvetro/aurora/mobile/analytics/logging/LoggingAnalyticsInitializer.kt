package com.fenvetro.aurora.mobile.analytics.logging

import android.content.Context
import androidx.startup.Initializer
import app.core.EventBus

/**
 * Registers the manager with EventBus as it is created, before startup returns it.
 */
class LoggingAnalyticsInitializer : Initializer<LoggingAnalyticsManager> {

  override fun create(context: Context): LoggingAnalyticsManager =
    LoggingAnalyticsManager().also { manager ->
      EventBus.addSubscriber(manager)
    }

  /**
   * No other initializers need to run before this one.
   */
  override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf()

}
