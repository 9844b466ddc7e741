/*
 * Registers the settings area's destinations on a navigation graph: the settings list, theme
 * switcher, licenses, passcode change and create screens, and two profile-deletion dialogs. Most
 * destinations log a screen event, get a Hilt view model scoped to their back stack entry, and
 * pass it with the shared NavController to Screen, which renders content from that view model's
 * state. The settings screen and the deletion confirm dialog also pass a resultRoute lambda that
 * maps the view model's navigation state to a route to open, or to null. Deletion runs from the
 * confirm dialog to either the error dialog or a plain pop.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.core.Analytics
import app.core.PasscodeChangeScreen
import app.core.PasscodeCreateScreen
import app.core.ProfileDeletionScreen
import app.core.SettingsScreen
import app.core.StringRes
import app.core.ThemeSwitcherScreen
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.navigation.composable
import com.fenvetro.aurora.mobile.android.navigation.dialog
import com.fenvetro.aurora.mobile.android.navigation.logScreen
import com.fenvetro.aurora.mobile.android.presentation.passcode_change.PasscodeChangeContent
import com.fenvetro.aurora.mobile.android.presentation.passcode_change.PasscodeChangeViewModel
import com.fenvetro.aurora.mobile.android.presentation.passcode_create.PasscodeCreateContent
import com.fenvetro.aurora.mobile.android.presentation.passcode_create.PasscodeCreateViewModel
import com.fenvetro.aurora.mobile.android.presentation.profile_deletion.ProfileDeletionContent
import com.fenvetro.aurora.mobile.android.presentation.profile_deletion.ProfileDeletionViewModel
import com.fenvetro.aurora.mobile.android.presentation.settings.LicensesContent
import com.fenvetro.aurora.mobile.android.presentation.settings.SettingsContent
import com.fenvetro.aurora.mobile.android.presentation.settings.SettingsViewModel
import com.fenvetro.aurora.mobile.android.presentation.theme_switcher.ThemeSwitcherContent
import com.fenvetro.aurora.mobile.android.presentation.theme_switcher.ThemeSwitcherViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraDialog

/**
 * Being an extension on NavGraphBuilder, this must be called inside a graph builder; every
 * destination lambda below captures the same navController and analytics.
 */
fun NavGraphBuilder.settingsNavigation(
    navController: NavController,
    analytics: Analytics
) {
    composable(Routes.Main.Menu.Settings) {
        analytics.logScreen(SettingsScreen.instance)
        val viewModel = hiltViewModel<SettingsViewModel>()
        com.fenvetro.aurora.mobile.android.navigation.Screen(
            viewModel = viewModel,
            navController = navController,
            resultRoute = { state ->
                when (state) {
                    // Each route function here is also the one used to register its destination
                    // below, so the route built for navigation and the registered route match as
                    // long as both sides keep calling the same function.
                    SettingsViewModel.Navigation.PasscodeChange -> Routes.Main.Menu.Settings.Passcode.change()
                    SettingsViewModel.Navigation.PasscodeCreate -> Routes.Main.Menu.Settings.Passcode.create()
                    SettingsViewModel.Navigation.ThemeSwitcher -> Routes.Main.Menu.Settings.themeSwitcher()
                    SettingsViewModel.Navigation.Licenses -> Routes.Main.Menu.Settings.licenses()
                    is SettingsViewModel.Navigation.ProfileDeletion -> Routes.Main.Menu.Settings.Deletion.confirm()
                    // None maps to null, so this state requests no route.
                    SettingsViewModel.Navigation.None -> null
                }
            },
            content = { state ->
                SettingsContent(
                    state = state,
                    onAction = viewModel.actions,
                )
            },
        )
    }

    // No resultRoute is passed, so this view model's state only feeds ThemeSwitcherContent through
    // Screen.
    composable(Routes.Main.Menu.Settings.themeSwitcher()) {
        analytics.logScreen(ThemeSwitcherScreen)
        val viewModel = hiltViewModel<ThemeSwitcherViewModel>()
        com.fenvetro.aurora.mobile.android.navigation.Screen(viewModel = viewModel, navController = navController) { state ->
            ThemeSwitcherContent(
                state = state,
                onAction = viewModel.actions,
            )
        }
    }

    composable(Routes.Main.Menu.Settings.licenses()) {
        // The only destination with no analytics event and no view model; closing just calls
        // navigateUp.
        LicensesContent(onClose = { navController.navigateUp() })
    }

    composable(Routes.Main.Menu.Settings.Passcode.change()) {
        analytics.logScreen(PasscodeChangeScreen)
        val viewModel = hiltViewModel<PasscodeChangeViewModel>()
        // The passcode change and create screens follow the same pattern, each passing showToolbar
        // = true and the view model's onAction rather than an actions property.
        com.fenvetro.aurora.mobile.android.navigation.Screen(viewModel = viewModel, navController = navController) { state ->
            PasscodeChangeContent(
                state = state,
                showToolbar = true,
                onAction = viewModel.onAction
            )
        }
    }

    composable(Routes.Main.Menu.Settings.Passcode.create()) {
        analytics.logScreen(PasscodeCreateScreen)
        val viewModel = hiltViewModel<PasscodeCreateViewModel>()
        com.fenvetro.aurora.mobile.android.navigation.Screen(viewModel = viewModel, navController = navController) { state ->
            PasscodeCreateContent(
                state = state,
                showToolbar = true,
                onAction = viewModel.onAction,
            )
        }
    }

    // Registered with dialog rather than composable, so it is shown as a dialog destination over
    // the current screen.
    dialog(Routes.Main.Menu.Settings.Deletion.confirm()) {
        analytics.logScreen(ProfileDeletionScreen.INSTANCE)
        val viewModel = hiltViewModel<ProfileDeletionViewModel>()
        com.fenvetro.aurora.mobile.android.navigation.Screen(
            viewModel = viewModel,
            navController = navController,
            resultRoute = { state ->
                // The dialog is closed before the next destination is opened
                when (state) {
                    ProfileDeletionViewModel.Navigation.None -> null
                    // On Error the confirm dialog is popped first, then the error dialog's route
                    // is returned as the next destination.
                    ProfileDeletionViewModel.Navigation.Error -> {
                        navController.navigateUp()
                        Routes.Main.Menu.Settings.Deletion.error()
                    }

                    is ProfileDeletionViewModel.Navigation.Success -> {
                        // On Success only the confirm dialog is popped here, and null is returned
                        // so no further route is requested.
                        navController.navigateUp()
                        // The profile is gone: Settings is left as well.
                        null
                    }
                }
            },
            content = {
                ProfileDeletionContent(eventSender = viewModel.eventSender())
            },
        )
    }

    // The error dialog needs no view model: its texts come from string resources and its single
    // button pops it with navigateUp.
    dialog(Routes.Main.Menu.Settings.Deletion.error()) {
        AuroraDialog(
            title = stringResource(id = StringRes.profile_deletion_error_title),
            text = stringResource(id = StringRes.profile_deletion_error_message),
            positiveText = stringResource(id = StringRes.profile_deletion_error_button),
            onPositiveClick = { navController.navigateUp() }
        )
    }
}
