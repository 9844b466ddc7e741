package core

import com.fenvetro.mobile.dxplatform.api.chart.ChartTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO

/** An instrument's chart with its latest quote. */
data class ChartWithQuote(val chart: ChartTO, val quote: QuoteTO)
