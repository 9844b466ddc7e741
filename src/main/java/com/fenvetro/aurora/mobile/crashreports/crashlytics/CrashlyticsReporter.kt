/*
 * Forwards reporter calls to Firebase Crashlytics. Non-fatal errors are recorded after the given
 * attributes are attached as custom keys, and single keys are set directly.
 */
package com.fenvetro.aurora.mobile.crashreports.crashlytics

import app.core.Reporter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.setCustomKeys

class CrashlyticsReporter : Reporter {
    override fun nonFatalError(e: Throwable, attributes: Map<String, String>) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        // Keys are set before recordException so that they accompany the recorded error. An empty
        // map adds no keys.
        crashlytics.setCustomKeys {
            attributes.forEach { (k, v) ->
                key(k, v)
            }
        }
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    override fun setKey(key: String, value: String) {
        FirebaseCrashlytics.getInstance()
            .setCustomKey(key, value)
    }
}
