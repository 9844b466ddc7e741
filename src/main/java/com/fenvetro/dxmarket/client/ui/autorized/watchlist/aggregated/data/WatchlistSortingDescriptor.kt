package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data

import java.io.Serializable

/**
 * DTO.
 */
data class WatchlistSortingDescriptor(
    val id: Int,
    val sortPosition: Int,
) : Serializable
