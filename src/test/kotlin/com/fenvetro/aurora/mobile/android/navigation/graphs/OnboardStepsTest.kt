/*
 * Checks which onboarding tip OnboardViewModel shows, as worked out by OnboardStepResolver from
 * passcode, biometric, security and feature-flag settings. All of these settings share one
 * preferences store in a temp directory. Each test changes the stored settings through the view
 * model or the passcode interactor and reads model.state() again after each change.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.core.Analytics
import app.core.AuthPreferences
import app.core.BiometricPrefs
import app.core.FeatureFlags
import app.core.OnboardStepResolver
import app.core.PasscodeStorage
import app.core.SecurityPreferences
import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
// Until the app's own start builds, the plain Application hosts the test.
@Config(application = android.app.Application::class)
class OnboardStepsTest {
    private val dir: File = Files.createTempDirectory("onboard").toFile()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * One file in the temp directory holds every preference the resolver reads; tearDown cancels
     * the scope before deleting it.
     */
    private val store = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "app.preferences_pb") }
    private val auth = AuthPreferences(store)
    private val security = SecurityPreferences(store)
    private val passcode = PasscodeInteractor(PasscodeStorage(store), auth, security, scope)
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * The resolver and the interactors it is given all use the same store and security
     * preferences, so a change made through passcode is what the resolver reads.
     */
    private val resolver = OnboardStepResolver(
        passcode,
        BiometricInteractor(BiometricPrefs(store), auth, security, context),
        security,
        FeatureFlags(store, context),
    )
    /**
     * The resolver is passed as a lambda that returns the same instance on every call.
     */
    private val model = OnboardViewModel({ resolver }, Analytics.instance)

    @After
    fun tearDown() {
        scope.cancel()
        dir.deleteRecursively()
    }

    @Test
    fun passcodeTipUntilAnsweredAndAgainAfterForgottenPasscode() = runBlocking {
        // A fresh store starts with the passcode tip.
        assertEquals(OnboardViewModel.State.SHOW_PASS_TIP, model.state().first())

        // Skipping the passcode ends the offers: the fingerprint only unlocks the passcode screen.
        model.reduce(OnboardViewModel.Action.PasscodeTipSkipped)
        assertEquals(OnboardViewModel.State.NONE, model.state().first())

        // A forgotten passcode starts the offers again.
        passcode.reset().join()
        assertEquals(OnboardViewModel.State.SHOW_PASS_TIP, model.state().first())

        // With a passcode set, the fingerprint is offered (Robolectric's device reports one
        // enrolled); answering it ends the offers.
        passcode.setPasscode("1234".toByteArray()).join()
        assertEquals(OnboardViewModel.State.SHOW_BIO_TIP, model.state().first())
        model.reduce(OnboardViewModel.Action.BiometricTipSkipped)
        assertEquals(OnboardViewModel.State.NONE, model.state().first())
    }

    @Test
    fun passwordTipComesBeforeBiometricTip() = runBlocking {
        // When both tips are due, the passcode tip is shown; the biometric tip is shown only when
        // the passcode tip is not.
        assertEquals(OnboardViewModel.State.SHOW_PASS_TIP, combineStates(showPassTip = true, showBioTip = true))
        assertEquals(OnboardViewModel.State.SHOW_BIO_TIP, combineStates(showPassTip = false, showBioTip = true))
    }
}
