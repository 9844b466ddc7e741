/*
 * Runs instrument searches through one shared feed: search writes a request into it, and observe
 * streams the feed's results as SearchData. Queries and answers are linked only through that feed.
 */
package com.fenvetro.dxmarket.client.transport.search

import app.core.ChartFeedKeys
import app.core.HasFeeds
import io.reactivex.Observable
import app.core.SearchData
import app.core.toInstrumentShort
import com.fenvetro.dxmarket.client.extensions.FeedResult
import com.fenvetro.dxmarket.client.extensions.asObservable
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsRequestTO
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsResponseTO
import com.fenvetro.mobile.dxplatform.api.position.InstrumentsSearchTypeEnum

class PipestoneInstrumentSearchObservables(client: HasFeeds) : SearchSource {
    /**
     * Fetched once at construction, so search and observe work on the same feed.
     */
    private val searchFeed = client.getFeed<Any>(ChartFeedKeys.INSTRUMENT_SEARCH)
    private val searchResults = searchFeed
        .asObservable()
        .map { it.toSearchData() }

    override fun observe(): Observable<SearchData> = searchResults

    /**
     * Returns nothing; the answer arrives through observe. Each call sets a new request on the
     * feed.
     */
    override fun search(query: String) {
        InstrumentsRequestTO().also {
            it.setQuery(query)
            it.setSearchType(InstrumentsSearchTypeEnum.ALL)
        }.run {
            searchFeed.setRequest(this)
        }
    }

    /**
     * A Data value must be an InstrumentsResponseTO, or the cast throws.
     */
    private fun FeedResult.toSearchData(): SearchData = when (this) {
        is FeedResult.Data -> SearchData.Found((value as InstrumentsResponseTO).instruments.let {
            // One short instrument per response entry, in response order; an empty list still
            // gives Found, not Empty.
            it.map { instrumentTO ->
                instrumentTO.toInstrumentShort()
            }
        })
        is FeedResult.Empty -> SearchData.Empty()
    }
}
