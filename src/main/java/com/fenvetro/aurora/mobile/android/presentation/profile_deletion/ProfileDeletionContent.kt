/*
 * Shows the deletion confirmation and turns its two buttons into Confirm and Cancel events for
 * eventSender; this function keeps no state.
 */
package com.fenvetro.aurora.mobile.android.presentation.profile_deletion

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraDialog

/** Asks to confirm the deletion of the profile. */
@Composable
fun ProfileDeletionContent(eventSender: (ProfileDeletionViewModel.Event) -> Unit) {
    // The cancel label is the platform's own string, while the title, message and confirm label
    // come from the app's resources.
    AuroraDialog(
        title = stringResource(R.string.profile_deletion_title),
        text = stringResource(R.string.profile_deletion_message),
        positiveText = stringResource(R.string.profile_deletion_confirm),
        negativeText = stringResource(android.R.string.cancel),
        onPositiveClick = { eventSender(ProfileDeletionViewModel.Event.Confirm) },
        onNegativeClick = { eventSender(ProfileDeletionViewModel.Event.Cancel) },
    )
}
