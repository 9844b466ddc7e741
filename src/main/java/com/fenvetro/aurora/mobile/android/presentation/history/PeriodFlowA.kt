/*
 * A flow that maps each Period from its source to that Period's historyPeriod. Each collect call
 * wraps the downstream collector in a new PeriodMapCollectorA and collects the source again.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

import com.fenvetro.aurora.mobile.android.repos.history.model.HistoryPeriod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PeriodFlowA(
    private val source: Flow<HistoryViewModel.Period>
) : Flow<HistoryPeriod> {
    override suspend fun collect(collector: FlowCollector<HistoryPeriod>) {
        return source.collect(PeriodMapCollectorA(collector))
    }
}
