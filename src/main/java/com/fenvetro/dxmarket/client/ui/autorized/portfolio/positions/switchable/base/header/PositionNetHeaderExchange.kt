package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header

import io.reactivex.Observable
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ProfitLossValue

/** The net P/L header of an instrument's positions, and its close-all button. */
interface PositionNetHeaderExchange {
    val state: Observable<PositionNetState>

    fun onCloseClick()

    sealed class PositionNetState {
        abstract val value: ProfitLossValue

        /** No positions: the value is unknown and nothing can be closed. */
        data class Empty(override val value: ProfitLossValue = ProfitLossValue.UNKNOWN) : PositionNetState()

        data class Loaded(override val value: ProfitLossValue, val isClosable: Boolean) : PositionNetState()
    }
}
