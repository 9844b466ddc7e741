/*
 * Declares the close call, which finds a position by its symbol and code, and its three outcomes,
 * with Failure carrying the message to show.
 */
package com.fenvetro.dxmarket.client.transport.positions

import io.reactivex.Observable
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer

/** Closes an open position on the server. */
interface PositionsActions {
    fun closePosition(positionSymbol: String, positionCode: String): Observable<CloseResult>

    sealed class CloseResult {
        object Success : CloseResult()
        object Unknown : CloseResult()
        data class Failure(val message: StringContainer) : CloseResult()
    }
}
