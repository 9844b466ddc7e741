package com.fenvetro.aurora.mobile.android.presentation.positions.positions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.core.StringRes
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentEmpty
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade

/**
 * The single positions: progress while loading, a retry view on error, an empty view whose button
 * leads back to the watchlist when there are none, the list otherwise.
 */
@Composable
fun PositionsContent(state: ScreenViewModel.State<PositionsViewModel.Data>, onAction: (PositionsViewModel.Input) -> Unit) {
    StateCrossfade(
        state,
        error = { AuroraContentError(it, onRetry = { onAction(PositionsViewModel.Input.Retry) }) },
        data = {
            if (it.positions.isEmpty())
                AuroraContentEmpty(
                    title = stringResource(StringRes.net_positions_empty_title),
                    message = stringResource(StringRes.net_positions_empty_message),
                    onButtonClick = { onAction(PositionsViewModel.Input.EmptyStateAction) }
                )
            else
                ContentData(it, onAction)
        }
    )
}
