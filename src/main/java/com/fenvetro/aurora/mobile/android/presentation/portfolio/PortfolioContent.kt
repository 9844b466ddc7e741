package com.fenvetro.aurora.mobile.android.presentation.portfolio

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade

import app.core.PortfolioActions
import app.core.PortfolioActionsFactory

/**
 * Picks what to draw from the screen state; the four content lambdas are handed through unchanged
 * to the data view.
 */
@Composable
fun PortfolioContent(
        state: ScreenViewModel.State,
        ordersContent: (params: List<OrderActionParams>?, @Composable (() -> Unit)?) -> Unit,
        netOrdersContent: (params: NetPositionParams?, ordersSection: @Composable ((() -> Unit)?) -> Unit, @Composable () -> Unit) -> Unit,
        positionsContent: (params: List<PositionActionParams>, @Composable (() -> Unit)?) -> Unit,
        netPositionsContent: (params: NetPositionParams?, positionsSection: @Composable (() -> Unit), @Composable (() -> Unit)) -> Unit,
        onAction: (PortfolioViewModel.Action) -> Unit,
        modifier: Modifier = Modifier,
        actions: PortfolioActions = PortfolioActionsFactory.create()
) {
    StateCrossfade(state = state, modifier = modifier, renderContent = {
    }, renderError = {
        AuroraContentError(it) {
            // The error view's retry only sends Retry; reloading and the next state come back
            // through the state parameter.
            onAction.invoke(PortfolioViewModel.Action.Retry)
        }
    }, renderData = {
        ContentData(
                it,
                ordersContent = ordersContent,
                netOrdersContent = netOrdersContent,
                positionsContent = positionsContent,
                netPositionsContent = netPositionsContent,
                actions = actions,
                onAction = onAction
        )
    })
}
