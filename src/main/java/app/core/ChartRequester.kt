package app.core

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.studies.SecurityChartLibStudyTO
import com.fenvetro.pipestone.api.util.ListTO

/** Asks the server for an instrument's chart: its range, candle period and the studies drawn. */
interface ChartRequester {
    fun request(
        instrument: InstrumentTO,
        range: ChartRangeEnum,
        aggregationPeriod: ChartAggregationPeriodEnum,
        studies: ListTO<SecurityChartLibStudyTO>
    )
}
