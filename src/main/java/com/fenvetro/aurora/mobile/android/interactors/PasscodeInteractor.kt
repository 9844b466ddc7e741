/*
 * Keeps a device passcode as a hex SHA-256 hash plus an enabled flag. setPasscode writes both,
 * validate hashes its input and compares, observeState also requires stored credentials, and reset
 * clears onboarding, passcode and credentials together.
 */
package com.fenvetro.aurora.mobile.android.interactors

import app.core.SecurityPreferences as OnboardRepo
import app.core.AuthPreferences as AuthRepo
import app.core.PasscodeStorage as PasscodeRepo
import com.fenvetro.aurora.mobile.android.utils.and
import com.fenvetro.aurora.mobile.android.utils.isNotNull
import com.fenvetro.aurora.mobile.android.utils.toHex
import com.fenvetro.aurora.mobile.android.utils.sha256
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PasscodeInteractor(
    private val repo: PasscodeRepo,
    private val auth: AuthRepo,
    private val onboard: OnboardRepo,
    private val scope: CoroutineScope
) {
    val passcodeLength = 4
    val maxAttempts = 4

    fun observeState() =
        getPasscodeEnabled().get() and observeHash() and auth.credentials().get().isNotNull()

    fun getPasscodeEnabled() = repo.passcodeEnabled()

    fun observeHash() = repo.passcodeHash().get().isNotNull()

    /**
     * Returns the launched Job at once; the writes run later in scope, so a caller that needs them
     * done must join it.
     */
    suspend fun reset() = scope.launch {
        onboard.completed().set(false)
        getPasscodeEnabled().set(false)
        repo.passcodeHash().set(null)
        auth.credentials().set(null)
    }

    suspend fun setPasscode(bytes: ByteArray) = scope.launch {
        getPasscodeEnabled().set(true)
        repo.passcodeHash().set(bytes.sha256().toHex())
    }

    /**
     * Compares against the first stored value read; when no hash is set, a String never equals
     * null, so this yields false.
     */
    suspend fun validate(bytes: ByteArray) = bytes.sha256().toHex() == repo.passcodeHash().get().first()
}
