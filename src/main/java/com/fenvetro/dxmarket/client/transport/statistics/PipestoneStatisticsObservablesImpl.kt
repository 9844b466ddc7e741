/*
 * Exposes statistics for one instrument as a stream: it asks the client for a feed keyed by the
 * instrument symbol, passes it through asDataObservable and maps each emission to a
 * StatisticsState.
 */
package com.fenvetro.dxmarket.client.transport.statistics

import app.core.FeedRequest
import app.core.HasFeeds
import app.core.StatisticsConverters
import app.core.StatisticsObservables
import app.core.StatisticsState
import io.reactivex.Observable
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailProvider

internal class PipestoneStatisticsObservablesImpl(private val client: HasFeeds) : StatisticsObservables {
  /**
   * A symbol such as "EURUSD" gives the feed key "chart_details_EURUSD", so each instrument has
   * its own request.
   */
  override fun statisticsStateObservable(instrumentSymbol: String): Observable<StatisticsState> = client
    .getFeed<Any>(FeedRequest(SymbolDetailProvider.INSTANCE, "chart_details_${instrumentSymbol}"))
    .asDataObservable()
    .map { StatisticsConverters.toState(it) }
}
