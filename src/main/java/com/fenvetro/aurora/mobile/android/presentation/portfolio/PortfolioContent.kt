/*
 * Shows the portfolio screen for a view-model state by handing it to StateCrossfade with an error
 * slot and a data slot. The error slot shows AuroraContentError, and its retry sends Retry through
 * onAction. The data slot passes the data, the four slot composables, actions and onAction on to
 * ContentData.
 */
package com.fenvetro.aurora.mobile.android.presentation.portfolio

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade

import app.core.PortfolioActions
import app.core.PortfolioActionsFactory
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.ExpandableState

/**
 * The default actions argument is a new PortfolioActionsFactory.create() result on every call that
 * omits it, so a caller that needs one stable instance across recompositions must pass it in.
 */
@Composable
fun PortfolioContent(
        state: ScreenViewModel.State<PortfolioViewModel.Data>,
        ordersContent: @Composable () -> Unit,
        netOrdersContent: @Composable (ExpandableState) -> Unit,
        positionsContent: @Composable () -> Unit,
        netPositionsContent: @Composable (ExpandableState) -> Unit,
        onAction: (PortfolioViewModel.Input) -> Unit,
        modifier: Modifier = Modifier,
        actions: PortfolioActions = PortfolioActionsFactory.create()
) {
    StateCrossfade(state = state, modifier = modifier, error = {
        AuroraContentError(it) {
            // The retry ignores the error value and only reports the Retry input, so how the retry
            // works is up to whoever handles onAction.
            onAction.invoke(PortfolioViewModel.Input.Retry)
        }
    }, data = {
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
