package com.fenvetro.dxmarket.client.transport.watchlist

/** Whose a watchlist is: the user's own (editable) or one the server publishes to everyone. */
enum class WatchlistType {
    PRIVATE, PUBLIC;

    companion object {
        /** The type a WatchlistTO names; anything but "PUBLIC" is the user's own. */
        fun of(name: String?): WatchlistType = if (name.equals(PUBLIC.name, ignoreCase = true)) PUBLIC else PRIVATE
    }
}
