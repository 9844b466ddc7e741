package app.core

import io.reactivex.Completable
import io.reactivex.Observable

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

/** The instruments go into (and out of) the watchlist [name] names: the one an editor edits, active or not. */
class EditedWatchlistInstrumentModel(private val watchlist: WatchlistModel, private val name: Observable<String>) : AddInstrumentModel {
    override fun addInstrument(symbol: String): Completable = update { it + symbol }

    override fun removeInstrument(symbol: String): Completable = update { it - symbol }

    private fun update(change: (List<String>) -> List<String>): Completable =
        name.firstOrError().flatMapCompletable { name ->
            watchlist.instruments(name).firstOrError().flatMapCompletable { watchlist.updateInstruments(name, change(it)) }
        }
}

/** The add-instrument screen: a search whose rows are checked into the watchlist. */
interface AddInstrumentExchange : SearchExchange {
    /** Why adding or removing an instrument failed. */
    val failures: io.reactivex.Observable<Throwable>
}
