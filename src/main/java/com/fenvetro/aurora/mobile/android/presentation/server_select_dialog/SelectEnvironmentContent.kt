/*
 * Hands the screen state to StateCrossfade, whose lambda draws ContentData from the loaded data
 * and forwards user actions to the view model through onAction.
 */
package com.fenvetro.aurora.mobile.android.presentation.server_select_dialog

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade

@Composable
fun SelectEnvironmentContent(
    state: ScreenViewModel.State<ServerSelectViewModel.Data>,
    onAction: (ServerSelectViewModel.Input) -> Unit,
) = StateCrossfade(state) { data -> ContentData(data, onAction) }
