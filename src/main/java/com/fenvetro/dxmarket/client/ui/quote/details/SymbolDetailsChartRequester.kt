/*
 * Builds symbol-details chart requests and submits them to a feed. Each request fills one shared
 * params object and submits a clone of it. The clone is flagged for one-click trading when a
 * settings repo is present and reports the setting enabled.
 */
package com.fenvetro.dxmarket.client.ui.quote.details

import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsParamsTO
import com.fenvetro.mobile.dxplatform.api.studies.SecurityChartLibStudyTO
import com.fenvetro.pipestone.api.util.ListTO
import app.core.ChartRequester
import app.core.Feed
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class SymbolDetailsChartRequester(
    private val feed: Feed<*>,
    private val settingsRepo: SettingsRepo?
) : ChartRequester {

    /**
     * Reused and overwritten by every request; the feed always receives a clone rather than this
     * object.
     */
    private val detailsParams = SymbolDetailsParamsTO()

    override fun request(
        instrument: InstrumentTO,
        range: ChartRangeEnum,
        aggregationPeriod: ChartAggregationPeriodEnum,
        studies: ListTO<SecurityChartLibStudyTO>
    ) {
        detailsParams.setSymbol(instrument.getSymbol())
        detailsParams.setRange(range)
        detailsParams.setAggregationPeriod(aggregationPeriod)
        detailsParams.setStudies(studies)
        val params = detailsParams.clone() as SymbolDetailsParamsTO
        // runBlocking blocks the calling thread until the setting's first value arrives. With a
        // null repo the flag is never set.
        if (settingsRepo != null && runBlocking { settingsRepo.oneClickTradingEnabled.get().first() }) {
            // 1.0 is the value used to mark one-click trading as on.
            params.setOneClickTradingValue(1.0)
        }
        feed.submit(params)
    }
}
