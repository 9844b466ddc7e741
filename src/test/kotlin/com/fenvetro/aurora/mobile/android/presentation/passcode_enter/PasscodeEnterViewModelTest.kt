/*
 * Drives the passcode entry view model through its input and checks what it emits and what the
 * passcode interactor stores afterwards. Each test builds a real interactor over a DataStore in a
 * temporary directory, saves the passcode 1234 and a token, then types digits. The private type
 * helper steps the Robolectric main looper until a condition on the view model holds. One wrong
 * code leaves 3 attempts and a right one then succeeds, while a fourth wrong code fails and clears
 * the stored passcode.
 */
package com.fenvetro.aurora.mobile.android.presentation.passcode_enter

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.core.Analytics
import app.core.AuthPreferences
import app.core.BiometricPrefs
import app.core.NotificationMessage
import app.core.PasscodeStorage
import app.core.SecurityPreferences
import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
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
import java.util.concurrent.CopyOnWriteArrayList

/** Unlocking with the passcode: attempts counted down per wrong code, the passcode reset when none are left. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PasscodeEnterViewModelTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own directory and an empty
     * store.
     */
    private val dir: File = Files.createTempDirectory("passcode").toFile()
    /**
     * Runs the store and the event collector; cancelled in tearDown.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * One preferences file backs the auth, passcode, security and biometric preferences alike.
     */
    private val store = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "app.preferences_pb") }
    private val auth = AuthPreferences(store)
    private val pin = PasscodeInteractor(PasscodeStorage(store), auth, SecurityPreferences(store), scope)
    /**
     * Written by the collector on an IO thread while the test thread reads it.
     */
    private val received = CopyOnWriteArrayList<Any>()
    private val notifier = object : Notifier {
        override fun publish(notification: NotificationMessage) {}
        override fun cancelByTag(predicate: (NotificationMessage) -> Boolean) {}
        override fun reportThrowable(e: Throwable) {}
        override fun warnRes(title: Int, text: Int?, tag: Any?) {}
        override fun errorRes(title: Int, text: Int?, tag: Any?) {}
        override fun infoRes(title: Int, text: Int?, tag: Any?) {}
    }
    private val analytics = object : Analytics {
        override fun init() {}
        override fun logEvent(str: String, map: Map<String, Any>) {}
        override fun setUserProperty(str: String, str2: String?) {}
    }

    @After
    fun tearDown() {
        // The scope is cancelled before the directory is deleted, so the store and collector are
        // stopped first.
        scope.cancel()
        dir.deleteRecursively()
    }

    private fun model(): PasscodeEnterViewModel {
        runBlocking {
            // join waits until the passcode is written, before the view model is built.
            pin.setPasscode("1234".toByteArray()).join()
            auth.token.set("sso-token")
        }
        val bio = BiometricInteractor(BiometricPrefs(store), auth, SecurityPreferences(store), RuntimeEnvironment.getApplication())
        // Events are collected on the IO scope into received, and the collector starts only after
        // construction.
        return PasscodeEnterViewModel(pin, bio, notifier, analytics).also { vm ->
            scope.launch { vm.events.collect { received += it } }
        }
    }

    /**
     * Throws ClassCastException if the state is not Data yet.
     */
    private fun PasscodeEnterViewModel.data() = (stateFlow.value as ScreenViewModel.State.Data).data

    private fun PasscodeEnterViewModel.type(code: String, until: PasscodeEnterViewModel.() -> Boolean) {
        // Each character must be a digit, or digitToInt throws.
        code.forEach { inputSink(PasscodeEnterViewModel.Input.KeyClick(it.digitToInt())) }
        val end = System.currentTimeMillis() + 10_000
        // Polls for at most 10 seconds, and the failure message shows the state and events seen so
        // far.
        while (!until()) {
            check(System.currentTimeMillis() < end) { "timed out typing $code: ${stateFlow.value} $received" }
            // Steps the main looper by 100 ms so that work posted there runs between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    @Test
    fun rightCodeAfterAWrongOneUnlocks() {
        val vm = model()
        // A single wrong code leaves 3 attempts.
        vm.type("9999") { data().attemptsLeft == 3 }
        vm.type("1234") { received.isNotEmpty() }
        assertEquals(listOf(PasscodeEnterViewModel.Result.Success), received.toList())
    }

    @Test
    fun fourWrongCodesResetThePasscodeAndFail() = runBlocking {
        val vm = model()
        for (left in 3 downTo 1) {
            // The loop expects 3, then 2, then 1 attempts left, and also an emptied code so the
            // next digits start a new entry.
            vm.type("4321") { data().attemptsLeft == left && data().code.isEmpty() }
        }
        // After three wrong codes the passcode is still stored.
        assertTrue(pin.validate("1234".toByteArray()))
        vm.type("4321") { received.isNotEmpty() }
        assertEquals(listOf(PasscodeEnterViewModel.Result.Fail), received.toList())
        // After the fourth wrong code the interactor's state reads false and 1234 no longer
        // validates.
        assertFalse(pin.observeState().first())
        assertFalse(pin.validate("1234".toByteArray()))
    }
}
