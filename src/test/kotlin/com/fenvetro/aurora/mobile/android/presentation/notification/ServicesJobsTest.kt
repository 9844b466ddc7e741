package com.fenvetro.aurora.mobile.android.presentation.notification

import androidx.startup.InitializationProvider
import app.core.EventBus
import app.core.LoggerFactory
import app.core.R
import app.core.ReporterRegistry
import com.fenvetro.aurora.wl.AppStartTest
import com.fenvetro.standin.StandInState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.security.MessageDigest
import kotlinx.coroutines.launch

/** What the app runs beside the screens, from the app's start. */
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowMessaging::class, ShadowInstallations::class, ShadowCrashlytics::class, ShadowFirebaseAnalytics::class])
class ServicesJobsTest : AppStartTest() {
    /**
     * Runs the manifest's startup initializers as Android does when the process starts (the host
     * runs no content providers by itself), and ends what they set up with the process.
     */
    @get:Rule(order = 0)
    val startup = object : ExternalResource() {
        private val factory = LoggerFactory.factory

        override fun before() {
            Robolectric.setupContentProvider(InitializationProvider::class.java)
        }

        override fun after() {
            LoggerFactory.factory = factory
            androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
            (EventBus::class.java.getDeclaredField("subscribers").apply { isAccessible = true }.get(EventBus.get()) as MutableList<*>).clear()
            (ReporterRegistry::class.java.getDeclaredField("reporters").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
            FirebaseStandIns.crashlytics.clear()
            FirebaseStandIns.analytics.clear()
        }
    }

    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    /** Waits for a log line of the tag; tells the tag's lines (or the tags logged) when none comes. */
    private fun waitForLog(tag: String, line: String) = try {
        compose.waitUntil(30_000) { logs(tag).any { it.contains(line) } }
    } catch (e: androidx.compose.ui.test.ComposeTimeoutException) {
        throw AssertionError("'$line' was not logged under $tag: " + logs(tag).ifEmpty { ShadowLog.getLogs().map { it.tag }.distinct() })
    }

    /** When the server goes away the app's notifier is told to warn that the connection is lost. */
    @Test
    fun lostConnectionIsWarned() {
        signInToMain()
        waitForText("Equity")
        val warnings = java.util.concurrent.CopyOnWriteArrayList<String>()
        var channel: NotificationSink? = null
        compose.runOnUiThread { channel = compose.activity.notificationChannel }
        val listening = kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            channel!!.stream.collect { if (it.key == "connection_state_notification") warnings.add(it.title + ": " + it.description) }
        }
        try {
            server!!.stop()
            compose.waitUntil(30_000) { warnings.contains("Connection lost: Trying to reconnect to the server…") }
            // The main shell shows it (or "No connection" in its place once a try has failed); the host's clock moves
            // only when stepped, and the card waits 100 ms before it shows.
            compose.waitUntil(30_000) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
                screenText().let { it.contains("Trying to reconnect to the server") || it.contains("Check your internet connection") }
            }
        } finally {
            listening.cancel()
        }
    }

    /** An order filled on the server is told in the app's notification. */
    @Test
    fun filledOrderIsNotified() {
        signInToMain()
        waitForText("Equity")
        // The server tells a session only of events after it subscribed to them.
        compose.waitUntil(30_000) { StandInState.listensForEvents(server!!, "demo") }
        StandInState.buy(server!!, "demo", "GBPUSD", 3000.0)
        waitForText("GBPUSD")
    }

    /** The device's push token is registered with the server at login and removed at logout. */
    @Test
    fun pushTokenIsRegisteredAtLoginAndRemovedAtLogout() {
        signInToMain()
        compose.waitUntil(30_000) { StandInState.pushDevices(server!!, "demo") == listOf(FirebaseStandIns.installationId + " " + FirebaseStandIns.messagingToken) }
        openTab(R.id.menuMore)
        waitForText("Trade history")
        clickText("Settings")
        waitForText("Use passcode")
        clickText("Log out")
        waitForText("Sign in")
        compose.waitUntil(30_000) { StandInState.pushDevices(server!!, "demo").isEmpty() }
    }

    /** A push message that reaches the app's messaging service becomes a system notification; a trading one is dropped while connected. */
    @Test
    fun pushMessageBecomesASystemNotification() {
        signInToMain()
        waitForText("Equity")
        val service = Robolectric.buildService(com.fenvetro.aurora.mobile.android.services.FirebasePushService::class.java).create().get()
        fun push(category: String, title: String) = com.google.firebase.messaging.RemoteMessage.Builder("app@fcm.googleapis.com")
            .addData("category", category).addData("gcm.n.e", "1").addData("gcm.n.title", title).addData("gcm.n.body", "$title now").build()
        service.onMessageReceived(push("Trading", "Order filled"))
        service.onMessageReceived(push("News", "Markets open"))
        val shown = shadowOf(compose.activity.getSystemService(android.app.NotificationManager::class.java)).allNotifications
        assertEquals(listOf("Markets open: Markets open now"), shown.map {
            "${it.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)}: ${it.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)}"
        })
    }

    /** The main shell asks for the permission to post notifications, which the manifest declares with the biometric one. */
    @Test
    fun mainShellAsksForTheNotificationPermission() {
        val app = compose.activity
        val declared = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions!!.toList()
        assertTrue(declared.toString(), declared.containsAll(listOf("android.permission.POST_NOTIFICATIONS", "android.permission.USE_BIOMETRIC")))
        signInToMain()
        compose.waitUntil(20_000) {
            generateSequence { shadowOf(compose.activity).nextStartedActivity }
                .any { it.action == "android.content.pm.action.REQUEST_PERMISSIONS" && it.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!.contains("android.permission.POST_NOTIFICATIONS") }
        }
    }

    /** The login screen and the signed-in user (its key hashed) reach the logging analytics and Firebase Analytics. */
    @Test
    fun screensAndUserReachTheAnalytics() {
        signInToMain()
        val userHash = MessageDigest.getInstance("SHA-256").digest("demo".toByteArray()).joinToString("") { "%02x".format(it) }
        waitForLog("AnalyticsEvents", userHash)
        assertTrue(logs("AnalyticsEvents").toString(), logs("AnalyticsEvents").contains("Tracking event='login_form_screen', with no params"))
        assertTrue(FirebaseStandIns.analytics.toString(), FirebaseStandIns.analytics.containsAll(listOf("user: $userHash", "login_form_screen")))
    }

    /** Settings closed with the back button logs its close with the hard button as the source. */
    @Test
    fun settingsClosedWithBackLogsTheHardButton() {
        signInToMain()
        openTab(R.id.menuMore)
        waitForText("Trade history")
        clickText("Settings")
        waitForText("Use passcode")
        pressBack()
        waitForLog("AnalyticsEvents", "Tracking event='settings_close'")
        assertTrue(logs("AnalyticsEvents").toString(), logs("AnalyticsEvents").contains("Tracking event='settings_close', with params={source=\"hard_button\"}"))
    }

    /** The signed-in user's id and the connection state are keys of the crash reports, and the app's log lines reach the log and Crashlytics. */
    @Test
    fun crashReportKeysAndLogLinesAreWritten() {
        signInToMain()
        val id = StandInState.userId(server!!, "demo")
        waitForLog("Reporter", "Key user_id='$id'")
        assertTrue(FirebaseStandIns.crashlytics.toString(), FirebaseStandIns.crashlytics.containsAll(listOf("user_id=$id", "connection_state=connected")))
        assertTrue(logs("ConnectionStateContext").toString(), logs("ConnectionStateContext").contains("Switching connection state to: connected"))
        assertTrue(FirebaseStandIns.crashlytics.toString(), FirebaseStandIns.crashlytics.contains("log: [DEBUG][ConnectionStateContext] Switching connection state to: connected"))
    }
}
