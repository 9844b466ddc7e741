/*
 * Renders the theme switcher screen from a view-model state and sends every user input back
 * through one onAction callback. The system back button and the toolbar close button both send the
 * same BackPressed input, differing only in click source, so the view model decides how to leave
 * the screen.
 */
package com.fenvetro.aurora.mobile.android.presentation.theme_switcher

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.utils.BackPressHandler
import com.fenvetro.aurora.mobile.android.presentation.views.ModalToolbar
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade

import app.core.StringResources

@Composable
fun ThemeSwitcherContent(
    state: ScreenViewModel.State<ThemeSwitcherViewModel.Data>,
    onAction: (ThemeSwitcherViewModel.Input) -> Unit,
) {
    // Tagging this as HARD_BUTTON lets the view model tell a system back press apart from the
    // toolbar close, which sends SOFT_BUTTON.
    BackPressHandler {
        onAction(
            ThemeSwitcherViewModel.Input.BackPressed(
                source = ThemeSwitcherViewModel.Input.BackPressed.ClickSource.HARD_BUTTON,
            ),
        )
    }

    Scaffold(
        topBar = {
            ModalToolbar(
                title = stringResource(StringResources.theme_switcher_title),
                onClose = {
                    onAction(
                        ThemeSwitcherViewModel.Input.BackPressed(
                            source = ThemeSwitcherViewModel.Input.BackPressed.ClickSource.SOFT_BUTTON,
                        ),
                    )
                },
            )
        },
    ) {
        // ContentData gets the data value StateCrossfade yields for the current state, plus the
        // same onAction, so its inputs reach the view model too.
        StateCrossfade(state) { data ->
            ContentData(
                data = data,
                onAction = onAction,
                modifier = Modifier
                    .padding(top = 16.dp),
            )
        }
    }
}
