package app.core

import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Which security offers are still due: the passcode until one is set, then the fingerprint while
 * the device has one enrolled and it is off. Done once the user has answered them; forgetting the
 * passcode starts them again.
 */
class OnboardStepResolver(
    private val passcode: PasscodeInteractor,
    private val biometric: BiometricInteractor,
    private val security: SecurityPreferences,
    private val flags: FeatureFlags,
) {

    fun showPasscodeTip(): Flow<Boolean> =
        combine(security.completed().get(), passcode.getPasscodeEnabled().get()) { completed, set -> !completed && !set }

    fun showBiometricTip(): Flow<Boolean> =
        combine(
            security.completed().get(),
            passcode.getPasscodeEnabled().get(),
            biometric.status(),
            biometric.isBiometricEnabled(),
        ) { completed, set, status, enabled ->
            !completed && set && status == BiometricInteractor.Status.ENROLLED && !enabled
        }

    suspend fun complete() = security.completed().set(true)
}
