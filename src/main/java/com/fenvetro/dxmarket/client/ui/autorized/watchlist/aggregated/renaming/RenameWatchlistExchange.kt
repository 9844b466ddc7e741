package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming

import io.reactivex.subjects.BehaviorSubject

/** The rename dialog's side of a rename: the name typed so far and whether it may be used. */
interface RenameWatchlistExchange {
    val name: String
    val state: BehaviorSubject<StatusChanged>

    fun cancel()
    fun changeName(newName: String)
    fun submit()

    enum class Status { VALID, INVALID_TOO_SHORT, INVALID_TOO_LONG, INVALID_EXISTED }

    data class StatusChanged(val status: Status)
}
