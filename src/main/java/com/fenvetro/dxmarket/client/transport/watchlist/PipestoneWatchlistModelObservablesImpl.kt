/*
 * Exposes watchlist data through three feeds supplied as lambdas, by default looked up from an
 * ApiTransport by ChartFeedKeys entries. Subscription work is wrapped in Completables, so each
 * request is sent only when the Completable is subscribed, while the feed object itself is fetched
 * as soon as the method is called. Looking up a watchlist by name first subscribes to the
 * account's watchlists feed and then scans its responses for that name. The content stream reads
 * the same feed whose request subscribeToWatchlist sets, so the chosen watchlist decides what it
 * carries.
 */
package com.fenvetro.dxmarket.client.transport.watchlist

import android.util.Log
import app.core.ChartFeedKeys
import io.reactivex.Completable
import app.core.Feed
import app.core.ApiTransport
import io.reactivex.Observable
import app.core.OptionalValue
import app.core.WatchlistDescription
import app.core.WatchlistDescriptionConverters
import app.core.WatchlistModelObservables
import app.core.WatchlistWithContentConverters
import app.core.WatchlistWithInstruments
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.dxmarket.client.extensions.filterPresent
import com.fenvetro.dxmarket.client.extensions.supplierToDataObservable
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentTO
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsResponseTO
import com.fenvetro.pipestone.api.util.StringListTO

/**
 * Feed-based watchlist model observables.
 * Implementation of the [WatchlistModelObservables] interface.
 *
 * @param watchlistWithContentFeed provides the feed with the content of the subscribed watchlist
 * @param watchlistsFeed provides the feed with the watchlists of the account
 * @param miniChartFeed provides the feed with mini charts
 */
internal class PipestoneWatchlistModelObservablesImpl(
    private val watchlistWithContentFeed: () -> Feed<*>,
    private val watchlistsFeed: () -> Feed<*>,
    private val miniChartFeed: () -> Feed<*>,
) : WatchlistModelObservables {

    /**
     * Binds each lambda to the transport feed of its key; every call of a lambda asks the
     * transport again.
     */
    constructor(
        pipeFactory: ApiTransport,
    ) : this(
        watchlistWithContentFeed = { pipeFactory.getFeed<Any>(ChartFeedKeys.WATCHLIST_WITH_CONTENT) },
        watchlistsFeed = { pipeFactory.getFeed<Any>(ChartFeedKeys.WATCHLISTS) },
        miniChartFeed = { pipeFactory.getFeed<Any>(ChartFeedKeys.MINI_CHART) },
    )

    /**
     * An empty instrument list is passed on unchanged in the request.
     */
    override fun subscribeToMiniChart(instruments: List<String>): Completable =
        miniChartFeed().let { feed ->
            Completable.fromCallable {
                feed.updateSubscription(MiniChartRequestTO(StringListTO(instruments)))
            }
        }

    /**
     * Emits the description of the account watchlist whose name equals watchlistName, once for
     * each feed response that contains it; a response without a match becomes an empty
     * OptionalValue before filterPresent.
     */
    override fun getWatchlistIdForCurrentAccount(watchlistName: String): Observable<WatchlistDescription> =
        watchlistsFeed().let { feed ->
            val subscribeAction = subscribeToAccountWatchlists(feed)
            // andThen sends the subscription request before the data stream is subscribed to.
            subscribeAction.andThen(
                feed.asDataObservable()
                    .map { watchlistsResponseTO -> findWatchlistByName(watchlistsResponseTO as WatchlistsResponseTO, watchlistName) }
                    .filterPresent()
                    .map { WatchlistDescriptionConverters.fromWatchlist(it) }
            )
        }


    /**
     * The description is turned back into a transfer object before the request is sent on
     * subscribe.
     */
    override fun subscribeToWatchlist(watchlistDescription: WatchlistDescription): Completable =
        watchlistWithContentFeed().let { feed ->
            Completable.fromCallable {
                feed.subscribe(WatchlistWithContentRequestTO(watchlistDescription.toWatchlistTO()))
                Log.d(WATCHLIST_MODEL_TAG, "Subscribe to watchlist: $watchlistDescription")
            }
        }

    /**
     * Each content response is cast to WatchlistWithContentTO and split into converted watchlist
     * content and a list copy of its instruments.
     */
    override fun watchlistWithInstrumentsDescription(): Observable<WatchlistWithInstruments> {
        return supplierToDataObservable(watchlistWithContentFeed)
            .map { response ->
                response as WatchlistWithContentTO
                WatchlistWithInstruments(
                    WatchlistWithContentConverters.toWatchlistWithContent(response.watchlist),
                    response.instruments.toList()
                )
            }
    }

    /**
     * Matching is exact and case-sensitive; with duplicate names the earliest in the response
     * wins, and no match gives an OptionalValue holding null.
     */
    private fun findWatchlistByName(response: WatchlistsResponseTO, targetWatchlist: String): OptionalValue<WatchlistTO> =
        OptionalValue(response.watchlists.firstOrNull { it.name == targetWatchlist })

    private fun subscribeToAccountWatchlists(feed: Feed<*>): Completable =
        Completable.fromCallable {
            feed.subscribe(WatchlistsRequestTO())
            Log.d(WATCHLIST_MODEL_TAG, "Subscribe to account watchlists")
        }

    /**
     * The id is stringified, so an id of 7 becomes "7", and the type is sent as its name.
     */
    private fun WatchlistDescription.toWatchlistTO(): WatchlistTO = WatchlistTO(id.toString(), name, type.name)

    companion object {
        // Tag shared by both subscription log lines.
        private const val WATCHLIST_MODEL_TAG = "DXM-WATCHLIST_MODEL"
    }
}
