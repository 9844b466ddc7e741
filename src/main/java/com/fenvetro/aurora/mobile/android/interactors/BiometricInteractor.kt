package com.fenvetro.aurora.mobile.android.interactors

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import app.core.AuthPreferences
import app.core.BiometricPrefs
import app.core.SecurityPreferences
import com.fenvetro.aurora.mobile.android.utils.and
import com.fenvetro.aurora.mobile.android.utils.isNotNull
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Fingerprint unlock: whether the device can do it, whether the user turned it on, and asking the
 * app-wide prompt (BiometricPrompt in RootActivity) to authenticate.
 */
class BiometricInteractor(
    private val storage: BiometricPrefs,
    private val auth: AuthPreferences,
    private val security: SecurityPreferences,
    private val ctx: Context,
) {
    enum class Status { ENROLLED, NOT_ENROLLED, UNAVAILABLE }

    object StatusResolver {
        @JvmStatic
        fun getStatus(context: Context): Status =
            when (BiometricManager.from(context).canAuthenticate(BIOMETRIC_WEAK or BIOMETRIC_STRONG)) {
                BiometricManager.BIOMETRIC_SUCCESS -> Status.ENROLLED
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> Status.NOT_ENROLLED
                else -> Status.UNAVAILABLE
            }

        fun resolve(context: Context): Status = getStatus(context)
    }

    val statusSource: Context get() = ctx

    /**
     * The status now, and again on every [refresh] signal (e.g. back from the enrolment screen).
     */
    fun status(refresh: Flow<Unit> = flowOf(Unit)): Flow<Status> = BiometricStatusFlow(refresh, this)

    fun isBiometricAvailable(): Flow<Boolean> = BiometricIsAvailableFlow(status())

    /**
     * On only when the user turned it on, a fingerprint is enrolled and there are saved credentials
     * to unlock. The device's status is read again on each change of the setting (it is turned on
     * after an enrolment, say).
     */
    fun isBiometricEnabled(): Flow<Boolean> =
        storage.bioEnabled.get() and BiometricIsActiveFlow(status(storage.bioEnabled.get().map {})) and auth.credentials().get().isNotNull()

    /**
     * Shows the prompt and returns once the user passed it; throws the BiometricException the
     * prompt reports.
     */
    suspend fun authenticate() {
        val request = CompletableDeferred<Result<Unit>>()
        requests.emit(request)
        request.await().getOrThrow()
    }

    /**
     * Authenticates once, then turns fingerprint unlock on.
     */
    suspend fun enable() {
        authenticate()
        storage.bioEnabled.set(true)
    }

    suspend fun reset() {
        storage.bioEnabled.set(false)
    }

    /**
     * Pending prompt requests for the app-wide prompt, which completes each with its result.
     */
    fun promptRequests(): SharedFlow<CompletableDeferred<Result<Unit>>> = requests

    companion object {
        private val requests = MutableSharedFlow<CompletableDeferred<Result<Unit>>>(extraBufferCapacity = 1)
    }
}
