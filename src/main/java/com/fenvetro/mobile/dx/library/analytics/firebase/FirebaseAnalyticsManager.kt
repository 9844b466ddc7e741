/*
 * Forwards app analytics events to Firebase Analytics and creates the Firebase instance lazily on
 * first use. A screen event becomes a screen_view carrying the screen name and a fixed screen
 * class; any other event goes to the Analytics interface's default trackEvent.
 */
package com.fenvetro.mobile.dx.library.analytics.firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import app.core.Analytics
import app.core.AnalyticsEvent
import app.core.ScreenBase

class FirebaseAnalyticsManager(
    context: Context
) : Analytics {

    private val analytics by lazy {
        FirebaseAnalytics.getInstance(context)
    }

    override fun logEvent(eventName: String, params: Map<String, Any>) {
        val bundle = Bundle()
        // Every value is stored through toString, so a numeric 3 arrives as "3".
        params.forEach { entry ->
            bundle.putString(entry.key, entry.value.toString())
        }
        analytics.logEvent(eventName, bundle)
    }

    override fun setUserProperty(user: String, value: String?) {
        analytics.setUserId(user)
    }

    override fun init() {
    }

    /**
     * Because map plus keeps the right-hand value, event.params can override screen_name or
     * screen_class on duplicate keys.
     */
    override fun trackEvent(event: AnalyticsEvent) = when (event) {
        is ScreenBase -> logEvent(
            "screen_view",
            mapOf(
                "screen_name" to event.name,
                "screen_class" to "RootActivity",
            ) + event.params
        )
        else -> super.trackEvent(event)
    }

}
