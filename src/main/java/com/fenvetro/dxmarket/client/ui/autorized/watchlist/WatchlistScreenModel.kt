package com.fenvetro.dxmarket.client.ui.autorized.watchlist

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Where the watchlist tab goes next: each request becomes one event that the tab's coordinator
 * turns into a navigation while it is started.
 */
interface WatchlistScreenModel {
    val state: Observable<WatchlistEvent>

    fun openEditWatchlist(mode: EditMode)

    fun openInstrumentDetails(symbol: String)

    fun openSearch()

    fun refresh()

    fun close()

    fun back()

    sealed class WatchlistEvent {
        object BackEvent : WatchlistEvent()
        object SearchEvent : WatchlistEvent()
        object RefreshEvent : WatchlistEvent()
        object CloseEvent : WatchlistEvent()
        data class EditWatchlistEvent(val mode: EditMode) : WatchlistEvent()
        data class InstrumentDetailsEvent(val symbol: String) : WatchlistEvent()
    }
}

/** Events reach only the subscribers of the moment; none is kept for later ones. */
class WatchlistScreenModelImpl : WatchlistScreenModel {
    private val events = PublishSubject.create<WatchlistScreenModel.WatchlistEvent>()

    override val state: Observable<WatchlistScreenModel.WatchlistEvent> = events

    override fun openEditWatchlist(mode: EditMode) = events.onNext(WatchlistScreenModel.WatchlistEvent.EditWatchlistEvent(mode))

    override fun openInstrumentDetails(symbol: String) =
        events.onNext(WatchlistScreenModel.WatchlistEvent.InstrumentDetailsEvent(symbol))

    override fun openSearch() = events.onNext(WatchlistScreenModel.WatchlistEvent.SearchEvent)

    override fun refresh() = events.onNext(WatchlistScreenModel.WatchlistEvent.RefreshEvent)

    override fun close() = events.onNext(WatchlistScreenModel.WatchlistEvent.CloseEvent)

    override fun back() = events.onNext(WatchlistScreenModel.WatchlistEvent.BackEvent)
}
