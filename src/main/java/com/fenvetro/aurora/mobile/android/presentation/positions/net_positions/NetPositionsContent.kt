/*
 * Renders the net-positions screen from a view-model state, using StateCrossfade to pick a branch
 * for loading, data or error. Nothing is drawn while loading. With data, an empty positions list
 * shows an empty-state view, and any other list goes to ContentData along with the top-bar
 * expandable state and the action callback. An error shows an error view. Every user action, such
 * as refresh from the empty view or retry from the error view, goes back to the caller through
 * onAction.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.core.StringRes
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.ExpandableState
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentEmpty
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.rememberExpandableState

@Composable
fun NetPositionsContent(
    state: ScreenViewModel.State<NetPositionsViewModel.Data>,
    topBarState: ExpandableState = rememberExpandableState(),
    onAction: (NetPositionsViewModel.Input) -> Unit,
) {
    StateCrossfade(
        state = state,
        loading = {},
        data = {
            if (it.positions.isEmpty()) {
                // The empty-state button sends Refresh, while the error view below sends Retry, so
                // the view model can treat the two differently.
                AuroraContentEmpty(
                    title = stringResource(StringRes.net_positions_empty_title),
                    message = stringResource(StringRes.net_positions_empty_message),
                    onButtonClick = {
                        onAction.invoke(NetPositionsViewModel.Input.Refresh)
                    },
                )
            } else {
                ContentData(
                    data = it,
                    expandableState = topBarState,
                    onAction = onAction,
                )
            }
        },
        error = {
            AuroraContentError(it) {
                onAction.invoke(NetPositionsViewModel.Input.Retry)
            }
        },
    )
}
