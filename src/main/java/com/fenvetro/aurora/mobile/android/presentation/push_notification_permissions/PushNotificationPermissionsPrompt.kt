/*
 * Shows the notification permission prompt that matches the view model's state, and reports the
 * system permission status back to the model. Collecting the state flow makes this composable
 * recompose on every new state. Ask shows a rationale dialog whose buttons send inputs to the
 * model, Denied launches the system permission request, and Done shows nothing. A separate effect
 * sends the permission flags to the model on first composition and whenever any of them changes.
 */
package com.fenvetro.aurora.mobile.android.presentation.push_notification_permissions

import android.Manifest.permission.POST_NOTIFICATIONS
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.push_notification_permissions.PushNotificationPermissionViewModel.Input.Allow
import com.fenvetro.aurora.mobile.android.presentation.push_notification_permissions.PushNotificationPermissionViewModel.Input.Close
import com.fenvetro.aurora.mobile.android.presentation.push_notification_permissions.PushNotificationPermissionViewModel.Input.Dismiss
import com.fenvetro.aurora.mobile.android.presentation.push_notification_permissions.PushNotificationPermissionViewModel.Input.PermissionStateChanged
import com.fenvetro.aurora.mobile.android.presentation.push_notification_permissions.PushNotificationPermissionViewModel.State.Ask
import com.fenvetro.aurora.mobile.android.presentation.push_notification_permissions.PushNotificationPermissionViewModel.State.Denied
import com.fenvetro.aurora.mobile.android.presentation.push_notification_permissions.PushNotificationPermissionViewModel.State.Done
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraDialog

@Composable
fun PushNotificationPermissionsPrompt(model: PushNotificationPermissionViewModel = hiltViewModel()) {
    val permission = rememberPermissionState(POST_NOTIFICATIONS)
    // Reading the value here ties recomposition to the collected state.
    when (model.state.collectAsState().readPermissionState()) {
        Ask -> RationaleDialog(
            onConfirm = { model.input(Allow) },
            onDismissRequest = { model.input(Close) },
            onCancel = { model.input(Dismiss) },
        )

        // The constant key starts the request once while this branch stays in composition; leaving
        // and re-entering Denied starts it again.
        Denied -> LaunchedEffect(null) {
            permission.launchPermissionRequest()
        }
        Done -> Unit
    }
    // Reports every change of the permission state to the model
    LaunchedEffect(
        permission.isGranted(),
        permission.isPermanentlyDenied(),
        permission.shouldShowRationale(),
    ) {
        // Arguments are positional: granted, rationale, then permanently denied, which is not the
        // order of the effect keys above.
        model.input(
            PermissionStateChanged(
                permission.isGranted(),
                permission.shouldShowRationale(),
                permission.isPermanentlyDenied(),
            )
        )
    }
}

/**
 * Returns the current value of the collected state.
 */
private fun State<PushNotificationPermissionViewModel.State>.readPermissionState() = value

@Composable
private fun RationaleDialog(
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit,
    onCancel: () -> Unit
) {
    // Back press or an outside tap sends Close, while the negative button sends Dismiss, so the
    // model can tell the two apart.
    Dialog(onDismissRequest = onDismissRequest) {
        AuroraDialog(
            title = stringResource(R.string.push_notification_rationale_title),
            text = stringResource(R.string.push_notification_rationale_message),
            negativeText = stringResource(R.string.push_notification_rationale_dismiss),
            positiveText = stringResource(R.string.push_notification_rationale_confirm),
            onPositiveClick = onConfirm,
            onNegativeClick = onCancel,
        )
    }
}
