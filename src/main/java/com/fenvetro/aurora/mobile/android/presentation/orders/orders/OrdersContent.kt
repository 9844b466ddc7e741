/*
 * Renders the orders screen from its view model state, crossfading between a fullscreen progress
 * indicator, an error view and the data view. Actions from the error view and the empty view go
 * back through onAction as the Retry and EmptyStateAction inputs.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.orders

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentEmpty
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.views.FullscreenProgress
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade

import app.core.AppStrings

@Composable
fun OrdersContent(state: ScreenViewModel.State<OrdersViewModel.Data>, onAction: (OrdersViewModel.Input) -> Unit) {
    // When the data holds no orders, the empty state shows its title and subtitle strings and a
    // button. Otherwise ContentData draws the orders and gets onAction so it can send its own
    // inputs.
    StateCrossfade(
            state,
            loading = {
                FullscreenProgress()
            },
            error = {
                AuroraContentError(it, onRetry = { onAction(OrdersViewModel.Input.Retry) })
            },
            data = {
                if(it.orders.isEmpty())
                    AuroraContentEmpty(
                        title = stringResource(AppStrings.ordersEmptyTitle),
                        message = stringResource(AppStrings.ordersEmptySubtitle),
                        onButtonClick = { onAction(OrdersViewModel.Input.EmptyStateAction) }
                    )
                else
                    ContentData(it, onAction)
            }
    )
}
