package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit

/** Told how a rename ended: null on success, else the server's message. */
fun interface OnRenameResponse {
    fun onResponse(error: String?)
}
