/*
 * Merges account data with loaded trades and orders into the history screen state. When the model
 * already holds Data, that Data is copied, so the selected tab and the other fields survive. Its
 * period comes from the period flow that belongs to the selected tab. Otherwise a fresh Data is
 * built, and its period always comes from periodFlow. In both cases the orders pass through the
 * model's resolveOrders.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.history.model.OrderHistoryData as Order
import com.fenvetro.aurora.mobile.android.repos.history.model.TradeHistoryData as Trade

internal class HistoryDataCombiner(private val model: HistoryViewModel) {
    // Updates the current screen data if there is any, otherwise builds it from scratch
    suspend fun combine(accountData: AccountData, trades: List<Trade>, orders: List<Order>) =
        ((model.data.value as? ScreenViewModel.State.Data)?.data as HistoryViewModel.Data?)
            ?.copy(
                period = (if (((model.data.value as? ScreenViewModel.State.Data)?.data as HistoryViewModel.Data?)!!
                            .selectedTab == HistoryViewModel.Data.SelectedTab.Trades
                    ) model.periodFlow else model.ordersPeriodFlow).value,
                platformType = accountData.platformType,
                cashType = accountData.cashType,
                history = HistoryViewModel.History(
                    trades = trades,
                    orders = model.resolveOrders(orders)
                )
            ) ?: HistoryViewModel.Data(
            period = model.periodFlow.value,
            platformType = accountData.platformType,
            cashType = accountData.cashType,
            history = HistoryViewModel.History(
                trades = trades,
                orders = model.resolveOrders(orders)
            )
        )
}
