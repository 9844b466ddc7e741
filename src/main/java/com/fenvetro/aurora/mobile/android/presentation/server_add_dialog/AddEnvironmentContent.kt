/*
 * Renders the add-server dialog body by crossfading on the screen state and passing loaded form
 * data and the action callback to ContentData.
 */
package com.fenvetro.aurora.mobile.android.presentation.server_add_dialog

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade

@Composable
fun AddEnvironmentContent(state: ScreenViewModel.State<ServerAddViewModel.Data>,
                          onAction: (ServerAddViewModel.Input) -> Unit) {
    // The empty loading lambda shows nothing while the state is loading.
    StateCrossfade(state, loading = {}) {
        ContentData(it, onAction)
    }
}
