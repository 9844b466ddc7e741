/*
 * Passes the screen state to StateCrossfade, which shows a progress spinner while loading and
 * ContentData once Data is present. User actions go back out through onAction.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade

@Composable
fun LoginContent(
    state: ScreenViewModel.State<LoginViewModel.Data>,
    onAction: (LoginViewModel.Action) -> Unit,
) {
    StateCrossfade(
        state = state,
        loading = { CircularProgressIndicator() },
    ) { data: LoginViewModel.Data ->
        ContentData(data, onAction)
    }
}
