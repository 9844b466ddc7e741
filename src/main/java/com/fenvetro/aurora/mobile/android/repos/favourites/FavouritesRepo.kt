/*
 * Wraps the watchlist API's favourites calls. Reads come back as a flow of instrument symbols.
 * Writes build an edit request marked add or remove, send it, suspend until the reply arrives,
 * then pass the reply to resultOrThrow with its error field.
 */
package com.fenvetro.aurora.mobile.android.repos.favourites

import app.core.WatchlistApi
import com.fenvetro.aurora.mobile.android.repos.utils.resultOrThrow
import com.fenvetro.aurora.mobile.pipes.coroutines.sendAndAwait
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.mobile.dxplatform.api.watchlist.EditFavoritesRequestTO
import com.fenvetro.pipestone.api.util.StringListTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FavouritesRepo(private val api: WatchlistApi) {
    /**
     * Puts the one symbol in a single-element array, so a toggle sends one edit request either
     * way.
     */
    suspend fun setFavourite(symbol: String, isFavourite: Boolean) =
        if (isFavourite) addFavourites(arrayOf(symbol)) else removeFavourites(arrayOf(symbol))

    suspend fun addFavourites(symbols: Array<String>) {
        val p = EditFavoritesRequestTO().apply {
            setSymbols(StringListTO(symbols.toList()))
            setRemove(false)
        }
        val value = p
        api.edit().sendAndAwait(value).resultOrThrow { it.error }
    }

    /**
     * Each emission from the favourites stream is turned into the list of its instruments'
     * symbols, kept in the order received.
     */
    fun observeFavourites(): Flow<List<String>> =
        api.favourites().toFlow().map { it.instruments.map { it.symbol } }

    suspend fun removeFavourites(symbols: Array<String>) {
        val value = EditFavoritesRequestTO().apply {
            setSymbols(StringListTO(symbols.toList()))
            setRemove(true)
        }
        api.edit().sendAndAwait(value).resultOrThrow { it.error }
    }
}
