/*
 * Draws the settings screen as a scaffold with a modal toolbar over a crossfade that renders
 * content for the current view-model state. The system back press and the toolbar's close action
 * both send the same BackPressed input, and each carries its own click source.
 */
package com.fenvetro.aurora.mobile.android.presentation.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.core.R

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.settings.SettingsViewModel.Data
import com.fenvetro.aurora.mobile.android.presentation.settings.SettingsViewModel.Input
import com.fenvetro.aurora.mobile.android.presentation.settings.SettingsViewModel.Input.BackPressed
import com.fenvetro.aurora.mobile.android.presentation.utils.BackPressHandler
import com.fenvetro.aurora.mobile.android.presentation.views.ModalToolbar
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade

@Composable
internal fun SettingsContent(state: ScreenViewModel.State<Data>, onAction: (Input) -> Unit) {
    // System back presses reach onAction tagged HARD_BUTTON, while the toolbar close below uses
    // SOFT_BUTTON.
    BackPressHandler { onAction(BackPressed(BackPressed.ClickSource.HARD_BUTTON)) }

    // The scaffold's paddings go to the crossfade so its content clears the toolbar. The extra 16
    // dp top padding applies only to the data view built inside StateCrossfade.
    Scaffold(
        topBar = {
            ModalToolbar(
                stringResource(R.string.settings),
                onClose = { onAction(BackPressed(BackPressed.ClickSource.SOFT_BUTTON)) }
            )
        }
    ) { paddings ->
        StateCrossfade(state, modifier = Modifier.padding(paddings)) { data ->
            ContentData(data, onAction, modifier = Modifier.padding(top = 16.dp))
        }
    }
}
