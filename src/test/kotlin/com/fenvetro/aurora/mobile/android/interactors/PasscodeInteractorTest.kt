/*
 * Runs PasscodeInteractor and its stores over a single preferences DataStore in a temporary
 * directory. The tests cover storing a passcode as a hash, validating input against it, and when
 * observeState asks for the passcode. They also cover what reset clears and how SettingsRepo
 * stores the app theme.
 */
package com.fenvetro.aurora.mobile.android.interactors

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.core.AuthPreferences
import app.core.PasscodeStorage
import app.core.SecurityPreferences
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.nio.file.Files

class PasscodeInteractorTest {
    private val dir: File = Files.createTempDirectory("prefs").toFile()
    /**
     * Uses an IO dispatcher with a SupervisorJob. tearDown cancels the scope before the directory
     * is deleted, which stops the DataStore's work first.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val store = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "app.preferences_pb") }
    private val auth = AuthPreferences(store)
    private val passcodes = PasscodeStorage(store)
    /**
     * Every store shares one DataStore, so writes made through the interactor show up when read
     * through auth and passcodes.
     */
    private val interactor = PasscodeInteractor(passcodes, auth, SecurityPreferences(store), scope)

    @After
    fun tearDown() {
        scope.cancel()
        dir.deleteRecursively()
    }

    @Test
    fun passcodeIsStoredHashedAndUnlocksOnlyWithSavedCredentials() = runBlocking {
        // join waits until the write launched in the scope is done before the stored value is
        // read.
        interactor.setPasscode("1234".toByteArray()).join()
        // The stored value is checked against a fixed hex string rather than the digits that were
        // entered.
        assertEquals("03ac674216f3e15c761ee1a5e255f067953623c8b388b4459e13f978d7c846f4", passcodes.passcodeHash().get().first())
        assertTrue(interactor.validate("1234".toByteArray()))
        assertFalse(interactor.validate("4321".toByteArray()))
        // Without a stored token, observeState stays false even though a passcode is set.
        assertFalse(interactor.observeState().first())

        auth.token.set("sso-token")
        // With both a passcode hash and a token stored, observeState turns true.
        assertTrue(interactor.observeState().first())

        // reset clears the passcode, so "1234" no longer validates, and it clears the stored
        // credentials too.
        interactor.reset().join()
        assertFalse(interactor.observeState().first())
        assertFalse(interactor.validate("1234".toByteArray()))
        assertEquals(null, auth.credentials().get().first())
    }

    @Test
    fun anEnabledPasscodeWithoutAStoredHashIsNotAsked() = runBlocking {
        // The enabled flag and a token without any hash still give false.
        passcodes.passcodeEnabled().set(true)
        auth.token.set("sso-token")
        assertFalse(interactor.observeState().first())
    }

    @Test
    fun themeIsStoredByNameAndDefaultsToSystem() = runBlocking {
        val settings = SettingsRepo(store)
        // With nothing stored yet, the theme reads SYSTEM.
        assertEquals(AppTheme.SYSTEM, settings.appTheme.get().first())
        settings.appTheme.set(AppTheme.DARK)
        // A new SettingsRepo over the same store reads DARK, so the theme is kept in the DataStore
        // rather than in the repo object.
        assertEquals(AppTheme.DARK, SettingsRepo(store).appTheme.get().first())
        // fromString reads back each theme's string form.
        assertEquals(AppTheme.LIGHT, AppTheme.fromString(AppTheme.LIGHT.string))
    }
}
