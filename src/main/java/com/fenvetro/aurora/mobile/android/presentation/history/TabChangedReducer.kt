/*
 * Switches the selected tab and loads that tab's current period. Trades reads periodFlow and any
 * other tab reads ordersPeriodFlow, the same choice made when history data is combined.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

internal class TabChangedReducer(
    private val tab: HistoryViewModel.Data.SelectedTab,
    private val model: HistoryViewModel
) {
    suspend operator fun invoke(data: HistoryViewModel.Data) = data.copy(
        period = (if (tab == HistoryViewModel.Data.SelectedTab.Trades)
            model.periodFlow else model.ordersPeriodFlow).value,
        selectedTab = tab
    )
}
