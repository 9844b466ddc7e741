package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen

import io.reactivex.Observable

/**
 * The trading screen flow's model: whether the instrument's details have arrived (Loaded) or not
 * yet (Empty).
 */
interface PositionNetHeaderExchange {
    val state: Observable<PositionNetState>

    enum class PositionNetState {
        Loaded,
        Empty
    }
}
