/*
 * Serializable wrapper holding a list of watchlist id and sort-position pairs.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data

import java.io.Serializable

/**
 * DTO.
 */
data class ListOfWatchlistSortingDescriptors(
    val list: List<WatchlistSortingDescriptor>,
) : Serializable {

    companion object
}
