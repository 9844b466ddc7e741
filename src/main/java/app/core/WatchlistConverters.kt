package app.core

import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsResponseTO

/** Watchlists from their transfer objects; the wire id is the watchlist's number. */
object WatchlistMappers {
    fun toWatchlist(to: WatchlistTO): Watchlist = Watchlist(to.id.toInt(), to.name, WatchlistType.of(to.type))
}

object WatchlistDescriptionConverters {
    fun fromWatchlist(to: WatchlistTO): WatchlistDescription = WatchlistMappers.toWatchlist(to)
}

object WatchlistWithContentConverters {
    fun toWatchlistWithContent(to: WatchlistTO): Watchlist = WatchlistMappers.toWatchlist(to)
}

object WatchlistsConverters {
    /** The private watchlists first, then the public ones, each in the server's order. */
    fun toList(response: WatchlistsResponseTO): List<Watchlist> =
        (response.watchlists + response.publicWatchlists).map(WatchlistMappers::toWatchlist)
}
