/*
 * Shows a biometric prompt that a view model drives. The composable collects the model's prompt
 * state and reacts to each new value. It either launches enrollment or builds and shows an
 * authentication prompt. Results go back to the model as actions: EnrollFinished once the
 * enrollment activity returns, or AuthenticationFinished carrying a success or failure Result from
 * the prompt callback. The prompt needs a host activity, which findActivity recovers from the
 * composition's context.
 */
package com.fenvetro.aurora.mobile.android.presentation.biometric_prompt

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import app.core.BiometricEnrollContract
import app.core.R
import com.fenvetro.aurora.mobile.android.errors.BiometricCanceledException
import com.fenvetro.aurora.mobile.android.errors.BiometricException

@Composable
fun BiometricPrompt(
    model: BiometricPromptViewModel = hiltViewModel(),
) {
    // The state starts as null until the model emits, so the effect's else branch does nothing on
    // first composition.
    val state: BiometricPromptViewModel.State? by model.promptState.collectAsState(initial = null)
    val enroll = rememberLauncherForActivityResult(
        contract = BiometricEnrollContract(LocalContext.current)
    ) {
        model.onAction(BiometricPromptViewModel.Action.EnrollFinished)
    }
    val context = LocalContext.current

    // Keyed on state, so the effect restarts only when a state unequal to the previous one
    // arrives; an equal value emitted again does not relaunch enrollment or the prompt.
    LaunchedEffect(state) {
        when (state) {
            is BiometricPromptViewModel.State.Enroll -> enroll.launch(Unit)
            is BiometricPromptViewModel.State.Authenticate ->
                createBiometricPrompt(context) { model.onAction(BiometricPromptViewModel.Action.AuthenticationFinished(it)) }
                    .authenticate(createPromptInfo(context))
            else -> {}
        }
    }
}

fun createBiometricPrompt(context: Context, onFinish: (Result<Unit>) -> Unit): BiometricPrompt {
    // The context chain must wrap an AppCompatActivity, since the !! throws when findActivity
    // returns null.
    val activity = context.findActivity()!!
    // The main executor means every callback, and so onFinish, runs on the main thread.
    val executor = ContextCompat.getMainExecutor(context)
    val callback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // runCatching turns the thrown exception into a failed Result, so every error reaches
            // onFinish as a failure. The negative button and the two cancel codes become
            // BiometricCanceledException. Any other code becomes BiometricException with its code
            // and message.
            val e = runCatching {
                if (errorCode in arrayOf(
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON,
                        BiometricPrompt.ERROR_USER_CANCELED,
                        BiometricPrompt.ERROR_CANCELED,
                    )
                ) {
                    throw BiometricCanceledException()
                } else {
                    throw BiometricException(errorCode, errString.toString())
                }
            }
            onFinish(e)
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            onFinish(Result.success(Unit))
        }
    }
    return BiometricPrompt(activity, executor, callback)
}

fun createPromptInfo(
    context: Context,
    @StringRes titleRes: Int = R.string.biometric_prompt_title,
    @StringRes subtitleRes: Int = R.string.biometric_prompt_subtitle,
    @StringRes negativeButtonTextRes: Int? = R.string.biometric_prompt_negative_button,
    isConfirmationRequired: Boolean = false,
): BiometricPrompt.PromptInfo {
    val title = context.getString(titleRes)
    val subtitle = context.getString(subtitleRes)
    // A null resource id yields null text, and buildPromptInfo then skips the negative button
    // setter.
    val negativeButtonText = negativeButtonTextRes?.let { context.getString(it) }
    return buildPromptInfo(title, subtitle, negativeButtonText, isConfirmationRequired)
}

fun buildPromptInfo(
    title: String,
    subtitle: String,
    negativeButtonText: String?,
    isConfirmationRequired: Boolean,
): BiometricPrompt.PromptInfo {
    return BiometricPrompt.PromptInfo.Builder()
        .setTitle(title)
        .setSubtitle(subtitle)
        .apply { negativeButtonText?.let(this::setNegativeButtonText) }
        .setConfirmationRequired(isConfirmationRequired)
        .setAllowedAuthenticators(
            BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.BIOMETRIC_STRONG
        )
        .build()
}

fun Context.findActivity(): AppCompatActivity? {
    var context = this
    // Each step moves to baseContext. The walk stops at the first AppCompatActivity, or returns
    // null once it reaches a context that is not a ContextWrapper.
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) return context
        context = context.baseContext
    }
    return null
}
