/*
 * Implements Analytics by writing each call as an info line to a logger tagged "AnalyticsEvents"
 * instead of sending it anywhere.
 */
package com.fenvetro.aurora.mobile.analytics.logging

import app.core.Analytics
import app.core.LoggerFactory
import com.fenvetro.aurora.mobile.log.Logger

class LoggingAnalyticsManager : Analytics {

  /**
   * Built on first use, so the logger is only created when the first call logs.
   */
  private val log: Lazy<Logger> = lazy {
    LoggerFactory.createLogger("AnalyticsEvents")
  }

  override fun init() {
    log.value.info("Analytics initialised")
  }

  override fun setUserProperty(user: String, domain: String?) {
    log.value.info("Identify called with domain='$domain', user='$user'")
  }

  override fun logEvent(eventName: String, params: Map<String, Any>) {
    val paramsStr = when {
      // Empty maps are handled here, so formatParams only ever sees entries.
      params.isEmpty() -> "no params"
      else -> "params={${formatParams(params)}}"
    }
    log.value.info("Tracking event='$eventName', with $paramsStr")
  }

  private fun formatParams(params: Map<String, Any>): String {
    // Empty before the first entry and ", " after it: {a=1, b=x} becomes a="1", b="x".
    var prefix = ""
    return buildString {
      params.forEach { (key, value) ->
        append(prefix)
        append(key)
        append("=")
        append("\"")
        append(value)
        append("\"")
        prefix = ", "
      }
    }
  }
}
