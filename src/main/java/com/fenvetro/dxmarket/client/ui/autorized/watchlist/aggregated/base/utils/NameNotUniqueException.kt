/*
 * Runtime exception whose default message says a watchlist needs a unique name.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.utils

class NameNotUniqueException(
    message: String = "Watchlist was not created - watchlist name must be unique",
) : RuntimeException(message) {

    companion object
}
