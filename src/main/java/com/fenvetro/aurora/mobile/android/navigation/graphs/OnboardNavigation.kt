/*
 * Registers the onboarding part of the navigation graph: for passcode and then for biometrics, a
 * tip dialog that can't be dismissed plus a destination where the user sets it up. Each tip dialog
 * tells OnboardViewModel when it is shown and which button was pressed. On accept, it replaces
 * itself with its setup destination. On skip, it asks goToNextOnboardingStep where to go, and each
 * setup destination does the same when its view model emits an effect. That function reads
 * OnboardViewModel's current state and either opens the next tip dialog or calls toMain, so the
 * view model's state sets the order of the steps.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.core.Analytics
import app.core.BiometricDialogScreen
import app.core.PasscodeCreateScreen
import app.core.PasscodeDialogScreen
import app.core.StringRes
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.ScreenContent
import com.fenvetro.aurora.mobile.android.navigation.composable
import com.fenvetro.aurora.mobile.android.navigation.dialog
import com.fenvetro.aurora.mobile.android.navigation.logScreen
import com.fenvetro.aurora.mobile.android.presentation.biometric_setup.BiometricSetupContent
import com.fenvetro.aurora.mobile.android.presentation.biometric_setup.BiometricSetupViewModel
import com.fenvetro.aurora.mobile.android.presentation.passcode_create.PasscodeCreateContent
import com.fenvetro.aurora.mobile.android.presentation.passcode_create.PasscodeCreateViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraDialog
import kotlinx.coroutines.flow.first

fun NavGraphBuilder.onboardNavigation(
    navController: NavController,
    analytics: Analytics,
    toMain: () -> Unit,
) {
    val passcode = Routes.Onboard.PasscodeSetup
    // Back press and outside taps are turned off, so the dialog closes only through one of its two
    // buttons, and each button sends a choice before navigating.
    dialog(
        passcode.dialog,
        DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    ) {
        analytics.logScreen(PasscodeDialogScreen)
        val onboardModel = hiltViewModel<OnboardViewModel>()
        // The key is the constant true, so the effect runs once when the dialog enters composition
        // and not again on recomposition, and PasscodeTipShown is sent once per visit.
        LaunchedEffect(true) {
            onboardModel.onAction(OnboardViewModel.Action.PasscodeTipShown)
        }
        AuroraDialog(
            title = stringResource(StringRes.passcodeTipTitle),
            text = stringResource(StringRes.passcodeTipMessage),
            positiveText = stringResource(StringRes.tipAcceptButton),
            negativeText = stringResource(StringRes.tipSkipButton),
            onPositiveClick = {
                onboardModel.onAction(OnboardViewModel.Action.PasscodeTipAccepted)
                goToPasscodeCreate(navController)
            },
            onNegativeClick = {
                onboardModel.onAction(OnboardViewModel.Action.PasscodeTipSkipped)
                goToNextOnboardingStep(onboardModel, navController, toMain)
            },
        )
    }

    composable(passcode.screen) {
        analytics.logScreen(PasscodeCreateScreen)
        val createModel = hiltViewModel<PasscodeCreateViewModel>()
        // This OnboardViewModel is used only to read the next step once creation finishes.
        val onboardModel = hiltViewModel<OnboardViewModel>()
        // The effect handler ignores the effect's value, so any effect from createModel moves
        // onboarding on.
        ScreenContent(
            viewModel = createModel,
            effectHandler = { goToNextOnboardingStep(onboardModel, navController, toMain) },
        ) { state ->
            PasscodeCreateContent(state, false, createModel.onAction)
        }
    }

    val biometric = Routes.Onboard.BiometricSetup
    dialog(
        biometric.dialog,
        DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    ) {
        analytics.logScreen(BiometricDialogScreen)
        val onboardModel = hiltViewModel<OnboardViewModel>()
        // As with the passcode tip, this sends BiometricTipShown once per visit and not on every
        // recomposition.
        LaunchedEffect(true) {
            onboardModel.onAction(OnboardViewModel.Action.BiometricTipShown)
        }
        AuroraDialog(
            title = stringResource(StringRes.biometricTipTitle),
            text = stringResource(StringRes.biometricTipMessage),
            positiveText = stringResource(StringRes.tipAcceptButton),
            negativeText = stringResource(StringRes.tipSkipButton),
            onPositiveClick = {
                onboardModel.onAction(OnboardViewModel.Action.BiometricTipAccepted)
                goToBiometricCreate(navController)
            },
            onNegativeClick = {
                onboardModel.onAction(OnboardViewModel.Action.BiometricTipSkipped)
                goToNextOnboardingStep(onboardModel, navController, toMain)
            },
        )
    }

    // This setup destination is registered as a dialog rather than a composable screen, and it
    // logs no screen event.
    dialog(biometric.screen) {
        val onboardModel = hiltViewModel<OnboardViewModel>()
        val setupModel = hiltViewModel<BiometricSetupViewModel>()
        ScreenContent(
            viewModel = setupModel,
            effectHandler = { goToNextOnboardingStep(onboardModel, navController, toMain) },
            content = { BiometricSetupContent() },
        )
    }
}

/**
 * popUpTo with inclusive = true removes the tip dialog from the back stack as setup opens, so
 * going back from setup does not show the tip again.
 */
private fun goToBiometricCreate(controller: NavController) {
    controller.navigate(Routes.Onboard.BiometricSetup.screen.route) {
        popUpTo(Routes.Onboard.BiometricSetup.dialog.route) { inclusive = true }
    }
}

/**
 * Same pattern as goToBiometricCreate, so the passcode tip dialog is removed from the back stack
 * as creation opens.
 */
private fun goToPasscodeCreate(controller: NavController) {
    controller.navigate(Routes.Onboard.PasscodeSetup.screen.route) {
        popUpTo(Routes.Onboard.PasscodeSetup.dialog.route) { inclusive = true }
    }
}

// Shows the next pending onboarding tip, or leaves onboarding when none is left.
suspend fun goToNextOnboardingStep(model: OnboardViewModel, controller: NavController, toMain: () -> Unit) {
    // first() suspends until the state flow emits, then stops collecting, so each call acts on
    // exactly one state value.
    val state = model.state().first()
    when (state) {
        OnboardViewModel.State.NONE -> toMain()
        // Unlike the accept paths, these navigate calls pop nothing, so the current destination
        // stays beneath the newly opened tip dialog.
        OnboardViewModel.State.SHOW_BIO_TIP ->
            controller.navigate(
                Routes.Onboard.BiometricSetup.dialog.route,
            )
        OnboardViewModel.State.SHOW_PASS_TIP ->
            controller.navigate(
                Routes.Onboard.PasscodeSetup.dialog.route,
            )
    }
}
