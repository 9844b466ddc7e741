/*
 * Drives DebugViewModel's counter clicks under Robolectric and checks that a pause clears the
 * count and that the seventh quick tap, not the sixth, stores the debug flag. Both DataStores
 * write into one temporary directory, and the main looper is paused, so each tap idles it to run
 * the view model's posted work.
 */
package com.fenvetro.aurora.mobile.android.presentation.debug

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.core.FeatureFlags
import app.core.Settings
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionState
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files
import java.time.Duration

/** The hidden debug switch: more than five taps in quick succession turn debug mode on; a pause starts the count again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DebugViewModelTest {
    private val dir: File = Files.createTempDirectory("debug").toFile()
    /**
     * SupervisorJob keeps one failing DataStore task from cancelling the other store; the scope is
     * cancelled in tearDown.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Its own file, apart from envs.preferences_pb, because two active DataStores on one file are
     * not allowed.
     */
    private val store = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "app.preferences_pb") }
    private val ctx = RuntimeEnvironment.getApplication()
    private val envs = EnvInteractor(0L, 35, EnvRepo(Dispatchers.IO, scope, ctx,
        PreferenceDataStoreFactory.create(scope = scope) { File(dir, "envs.preferences_pb") }))
    private val connection = object : Settings {
        override fun state() = MutableStateFlow(object : ConnectionState {})
    }
    /**
     * Main-looper work runs only when this shadow is idled, and idleFor moves its clock forward.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    @After
    fun tearDown() {
        // The stores' scope is cancelled before their files are deleted, so no write lands in a
        // removed directory.
        scope.cancel()
        dir.deleteRecursively()
    }

    private fun DebugViewModel.tap(times: Int) = repeat(times) {
        onAction(DebugViewModel.Input.DebugCounterClick)
        // Idling after each click runs that click's work before the next one, as separate taps
        // would.
        looper.idle()
    }

    @Test
    fun sevenQuickTapsTurnDebugModeOnAndAPauseResetsTheCount() {
        val flags = FeatureFlags(store, ctx)
        val vm = DebugViewModel(envs, flags, connection)
        vm.tap(5)
        // 700 ms with no tap: the five-tap count goes back to 0.
        looper.idleFor(Duration.ofMillis(700))
        assertEquals(0, vm.stateFlow.value.debugCounter)
        vm.tap(6)
        // first() reads the flag's current stored value; six taps leave it false.
        assertFalse(runBlocking { flags.debugFlag.get().first() })
        vm.tap(1)
        assertTrue(runBlocking { flags.debugFlag.get().first() })
    }
}
