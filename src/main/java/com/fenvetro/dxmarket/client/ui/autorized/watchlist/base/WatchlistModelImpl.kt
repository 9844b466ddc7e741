/*
 * Implements WatchlistModel over the all-watchlists model and the watchlist actions and
 * observables. current picks the selected watchlist, subscribes the content feed to it and shares
 * the latest content. instruments and addInstrument read from current. The name-based methods
 * first look up the id for the current account. A Failure result from a server action becomes an
 * error of the returned Completable.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.base

import app.core.ActionResult
import app.core.AllWatchlistModel
import app.core.Watchlist
import app.core.WatchlistModel
import app.core.WatchlistModelActions
import app.core.WatchlistModelObservables
import app.core.WatchlistWithInstruments
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The active watchlist and its symbols: the content feed follows whichever watchlist the
 * all-watchlists model marks as selected (none when the account has no watchlists).
 */
class WatchlistModelImpl(
    private val watchlistModelActions: WatchlistModelActions,
    private val watchlistModelObservables: WatchlistModelObservables,
    private val allWatchlistModel: AllWatchlistModel,
) : WatchlistModel {

    /**
     * Subscribers share one feed subscription through replay(1).refCount(), and late ones get the
     * latest content. distinctUntilChanged keeps an unchanged selection from resubscribing.
     * switchMap drops the old watchlist's stream when another is selected. With nothing selected,
     * NO_WATCHLIST with an empty list is emitted without touching the feed.
     */
    override val current: Observable<WatchlistWithInstruments> by lazy {
        allWatchlistModel.watchlists
            .map { list -> list.firstOrNull { it.selected }?.watchlist ?: NO_WATCHLIST }
            .distinctUntilChanged()
            .switchMap { if (it == NO_WATCHLIST) Observable.just(WatchlistWithInstruments(it, emptyList())) else content(it) }
            .replay(1).refCount()
    }

    override val instruments: Observable<List<String>> get() = current.map { it.instruments }

    /**
     * Only the first id found for the name is used; the content stream after it keeps emitting.
     */
    override fun instruments(name: String): Observable<List<String>> =
        watchlistModelObservables.getWatchlistIdForCurrentAccount(name)
            .take(1)
            .switchMap { content(it) }
            .map { it.instruments }

    /**
     * Errors when the id lookup completes with no value, and when the update returns a Failure.
     */
    override fun updateInstruments(name: String, symbols: List<String>): Completable =
        watchlistModelObservables.getWatchlistIdForCurrentAccount(name)
            .firstOrError()
            .flatMap { watchlistModelActions.updateWatchlist(WatchlistWithInstruments(it, symbols)) }
            .flatMapCompletable { result ->
                when (result) {
                    is ActionResult.Success -> Completable.complete()
                    is ActionResult.Failure -> Completable.error(result.error)
                }
            }

    /**
     * Takes the current content once and appends the symbol, so [A, B] plus C sends [A, B, C] to
     * updateWatchlist.
     */
    override fun addInstrument(symbol: String): Completable =
        current.firstOrError()
            .flatMap { watchlistModelActions.updateWatchlist(it.copy(instruments = it.instruments + symbol)) }
            .flatMapCompletable { result ->
                when (result) {
                    is ActionResult.Success -> Completable.complete()
                    is ActionResult.Failure -> Completable.error(result.error)
                }
            }

    /**
     * Used as the no-selection marker in current and compared there with ==.
     */
    private companion object {
        /** Shown while the account has no watchlist: no name, no instruments, nothing to edit. */
        val NO_WATCHLIST = Watchlist(0, "", WatchlistType.PUBLIC)
    }

    /** Subscribes the content feed to [watchlist] and gives its content while the feed shows it. */
    private fun content(watchlist: Watchlist): Observable<WatchlistWithInstruments> =
        watchlistModelObservables.subscribeToWatchlist(watchlist)
            .andThen(watchlistModelObservables.watchlistWithInstrumentsDescription())
            .filter { it.watchlist.id == watchlist.id }
}
