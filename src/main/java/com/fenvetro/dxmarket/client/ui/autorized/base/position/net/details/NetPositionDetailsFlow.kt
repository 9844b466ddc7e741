package com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details

import io.reactivex.Observable

/** The net position details flow: which screen it shows, and the opening of one of its positions. */
interface NetPositionDetailsFlow {
    val state: Observable<NetPositionDetailsState>

    fun openPositionDetails(id: Int, code: String, instrumentSymbol: String)

    sealed class NetPositionDetailsState {
        /** The net position of an account's instrument. */
        data class NetDetailsState(val instrumentId: Int, val code: String, val instrumentSymbol: String) : NetPositionDetailsState()

        /** One position of it. */
        data class PositionDetailsState(val instrumentId: Int, val code: String, val instrumentSymbol: String) : NetPositionDetailsState()
    }
}
