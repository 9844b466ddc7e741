package app.core

import io.reactivex.Completable

/** Adds found instruments to a watchlist and takes them out again. */
interface AddInstrumentModel {
    fun addInstrument(symbol: String): Completable

    fun removeInstrument(symbol: String): Completable
}

/** The instruments go into (and out of) [watchlist]'s active list on the server. */
class AddInstrumentModelImpl(private val watchlist: WatchlistModel) : AddInstrumentModel {
    override fun addInstrument(symbol: String): Completable = watchlist.addInstrument(symbol)

    override fun removeInstrument(symbol: String): Completable =
        watchlist.current.firstOrError()
            .flatMapCompletable { watchlist.updateInstruments(it.watchlist.name, it.instruments - symbol) }
}

/** The add-instrument screen: a search whose rows are checked into the watchlist. */
interface AddInstrumentExchange : SearchExchange {
    /** Why adding or removing an instrument failed. */
    val failures: io.reactivex.Observable<Throwable>
}
