package com.fenvetro.aurora.mobile.android.presentation.notification

import com.fenvetro.aurora.wl.AppStartTest
import com.fenvetro.standin.StandInState
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** What the app runs beside the screens (J40, J42), from the app's start. */
@Config(qualifiers = "w411dp-h891dp")
class ServicesJobsTest : AppStartTest() {
    /** J40: an order filled on the server is told in the app's notification. */
    @Test
    fun filledOrderIsNotified() {
        signInToMain()
        waitForText("Balance")
        // The server tells a session only of events after it subscribed to them.
        compose.waitUntil(30_000) { StandInState.listensForEvents(server!!, "demo") }
        StandInState.buy(server!!, "demo", "GBPUSD", 3000.0)
        waitForText("GBPUSD")
    }

    /** J42: the main shell asks for the permission to post notifications. */
    @Test
    fun mainShellAsksForTheNotificationPermission() {
        signInToMain()
        compose.waitUntil(20_000) {
            generateSequence { shadowOf(compose.activity).nextStartedActivity }
                .any { it.action == "android.content.pm.action.REQUEST_PERMISSIONS" && it.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!.contains("android.permission.POST_NOTIFICATIONS") }
        }
    }
}
