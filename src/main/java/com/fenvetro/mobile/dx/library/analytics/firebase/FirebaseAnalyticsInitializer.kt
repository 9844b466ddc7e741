/*
 * Builds the Firebase analytics manager at app startup through androidx.startup and registers it
 * with the EventBus before returning it.
 */
package com.fenvetro.mobile.dx.library.analytics.firebase

import android.content.Context
import androidx.startup.Initializer
import app.core.EventBus

class FirebaseAnalyticsInitializer : Initializer<FirebaseAnalyticsManager> {
    override fun create(context: Context): FirebaseAnalyticsManager {
        val manager = FirebaseAnalyticsManager(context)
        EventBus.register(manager)
        return manager
    }

    /**
     * An empty list means no other initializer has to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf()
}
