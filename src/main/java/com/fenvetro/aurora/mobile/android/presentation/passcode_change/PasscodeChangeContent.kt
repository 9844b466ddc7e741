/*
 * Builds the passcode-change screen from a view-model state, and sends user input back through
 * onAction. A scaffold holds an optional modal toolbar above a crossfade between state views, with
 * loaded data drawn by ContentData.
 */
package com.fenvetro.aurora.mobile.android.presentation.passcode_change

import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.utils.BackPressHandler
import com.fenvetro.aurora.mobile.android.presentation.views.ModalToolbar
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade

@Composable
internal fun PasscodeChangeContent(
    state: ScreenViewModel.State<PasscodeChangeViewModel.Data>,
    showToolbar: Boolean,
    onAction: (PasscodeChangeViewModel.Input) -> Unit
) {
    // The system back button sends the same input as the toolbar's close button, so both exits go
    // through the view model.
    BackPressHandler(onBackPressed = { onAction(PasscodeChangeViewModel.Input.PositionNetState) })
    // Text and icons inside take onPrimary as their default colour.
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onPrimary) {
        Scaffold(
            topBar = {
                if (showToolbar) {
                    ModalToolbar(
                        title = "",
                        onClose = { onAction(PasscodeChangeViewModel.Input.PositionNetState) },
                    )
                }
            }
        ) {
            // An error state draws nothing here. Only loaded data reaches ContentData, which gets
            // onAction to report its own inputs.
            StateCrossfade(state, error = { }) { data ->
                ContentData(data, onAction)
            }
        }
    }
}
