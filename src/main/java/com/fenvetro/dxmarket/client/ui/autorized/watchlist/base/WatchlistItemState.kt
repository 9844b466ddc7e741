package com.fenvetro.dxmarket.client.ui.autorized.watchlist.base

import app.core.OptionalValue
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO

/** One instrument row of the watchlist: its quote and its mini chart (empty until they arrive). */
data class WatchlistItemState(
    val symbol: String,
    val quote: OptionalValue<QuoteTO>,
    val miniChart: OptionalValue<MiniChartTO>,
)

/** Rows show their details (expanded) or only the quote line (collapsed). */
enum class WatchlistExpandCollapseState { Expanded, Collapsed }
