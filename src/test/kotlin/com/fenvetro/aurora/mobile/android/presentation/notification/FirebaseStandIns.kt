package com.fenvetro.aurora.mobile.android.presentation.notification

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-ins for the Firebase services the app calls (a test host has no Google Play services, and
 * Firebase's backends can't be reached): the installation id and messaging token a device would be
 * handed (made once, then kept), and what reaches Crashlytics and Firebase Analytics, recorded.
 */
object FirebaseStandIns {
    val installationId: String by lazy { UUID.randomUUID().toString() }
    val messagingToken: String by lazy { "fcm-" + UUID.randomUUID() }

    /** Crashlytics: "key=value" of the keys set, "log: ..." of the lines logged, "exception: ..." of those recorded. */
    val crashlytics = CopyOnWriteArrayList<String>()

    /** Firebase Analytics: the events' names, and "user: ..." of the user ids set. */
    val analytics = CopyOnWriteArrayList<String>()

    /** An instance made without the constructor (which needs an initialised FirebaseApp). */
    fun <T> bare(type: Class<T>): T {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val instance = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type)
        runCatching { type.getDeclaredMethod("\$\$robo\$init").apply { isAccessible = true }.invoke(instance) }
        return type.cast(instance)
    }
}

@Implements(FirebaseMessaging::class)
class ShadowMessaging {
    @Implementation
    fun getToken(): Task<String> = Tasks.forResult(FirebaseStandIns.messagingToken)

    companion object {
        private val made by lazy { FirebaseStandIns.bare(FirebaseMessaging::class.java) }

        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseMessaging = made
    }
}

@Implements(FirebaseInstallations::class)
class ShadowInstallations {
    @Implementation
    fun getId(): Task<String> = Tasks.forResult(FirebaseStandIns.installationId)

    companion object {
        private val made by lazy { FirebaseStandIns.bare(FirebaseInstallations::class.java) }

        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseInstallations = made
    }
}

@Implements(FirebaseCrashlytics::class)
class ShadowCrashlytics {
    @Implementation
    fun setCustomKey(key: String, value: String) {
        FirebaseStandIns.crashlytics.add("$key=$value")
    }

    @Implementation
    fun setCustomKeys(keys: CustomKeysAndValues) {
        @Suppress("UNCHECKED_CAST")
        val map = CustomKeysAndValues::class.java.getDeclaredField("keysAndValues").apply { isAccessible = true }.get(keys) as Map<String, String>
        map.forEach { (k, v) -> setCustomKey(k, v) }
    }

    @Implementation
    fun log(message: String) {
        FirebaseStandIns.crashlytics.add("log: $message")
    }

    @Implementation
    fun recordException(e: Throwable) {
        FirebaseStandIns.crashlytics.add("exception: $e")
    }

    companion object {
        private val made by lazy { FirebaseStandIns.bare(FirebaseCrashlytics::class.java) }

        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseCrashlytics = made
    }
}

@Implements(FirebaseAnalytics::class)
class ShadowFirebaseAnalytics {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        FirebaseStandIns.analytics.add(name)
    }

    @Implementation
    fun setUserId(id: String?) {
        FirebaseStandIns.analytics.add("user: $id")
    }

    companion object {
        private val made by lazy { FirebaseStandIns.bare(FirebaseAnalytics::class.java) }

        @JvmStatic
        @Implementation
        fun getInstance(context: Context): FirebaseAnalytics = made
    }
}
