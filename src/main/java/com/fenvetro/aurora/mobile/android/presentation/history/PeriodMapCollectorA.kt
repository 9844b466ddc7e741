/*
 * Collector that passes each Period's historyPeriod to the downstream collector, one value per
 * input and in the same order.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

import com.fenvetro.aurora.mobile.android.repos.history.model.HistoryPeriod
import kotlinx.coroutines.flow.FlowCollector

internal class PeriodMapCollectorA(
    private val downstream: FlowCollector<HistoryPeriod>
) : FlowCollector<HistoryViewModel.Period> {
    override suspend fun emit(value: HistoryViewModel.Period) =
        downstream.emit(value.historyPeriod)
}
