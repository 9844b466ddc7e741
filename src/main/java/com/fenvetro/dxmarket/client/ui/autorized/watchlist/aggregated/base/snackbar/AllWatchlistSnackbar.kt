package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar

/** Where the all-watchlists screens tell the outcome of an action, with an optional action button. */
interface AllWatchlistSnackbar {
    fun show(message: Message)

    data class Message(val text: String, val action: Action? = null, val type: Type) {
        enum class Type { SUCCESS, FAILURE }
    }

    class Action(val labelRes: Int, val action: () -> Unit)
}
