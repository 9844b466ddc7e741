/*
 * Maps each emitted list of aggregated positions for one instrument to a header state, emitting
 * Empty first so the header has a value before the upstream emits. Net P/L is summed over the
 * positions with a numeric value, and the close button is offered only when an onClose callback
 * was supplied. A close click dispatches a ClosePositionsEvent for the symbol and then runs that
 * callback.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header

import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.positions.AggregatedPosition
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ProfitLossValue
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header.PositionNetHeaderExchange.PositionNetState
import common.ClosePositionsEvent
import common.EventDispatcher
import io.reactivex.Observable

class PositionNetHeaderExchangeImpl(
    aggregatedPositions: Observable<List<AggregatedPosition>>,
    val instrumentSymbol: String,
    val onClose: (() -> Unit)?
) : PositionNetHeaderExchange {
    override val state: Observable<PositionNetState> =
        aggregatedPositions.map { mapState(it) }.startWith(PositionNetState.Empty())

    override fun onCloseClick() {
        // The event is dispatched before onClose runs, so the callback sees the close already
        // requested.
        EventDispatcher.getInstance().dispatch(ClosePositionsEvent(instrumentSymbol))
        onClose?.invoke()
    }

    /**
     * An empty list maps to Empty. Positions none of which has a numeric net P/L show an unknown
     * value, still closable.
     */
    fun mapState(positions: List<AggregatedPosition>): PositionNetState {
        if (positions.isEmpty()) {
            return PositionNetState.Empty()
        }
        // Sum of the net P/L of all positions that carry a numeric value
        val value = positions.asSequence()
            .map { it.netPl }
            .mapNotNull { it as? DecimalNumber }
            .map { number -> number.value }
            .reduceOrNull { open, open2 ->
                open.add(open2)
            } ?: return PositionNetState.Loaded(ProfitLossValue.UNKNOWN, onClose != null)
        val summaryAmount = DecimalNumber(value)
        return PositionNetState.Loaded(
            ProfitLossValue.from(summaryAmount),
            onClose != null
        )
    }
}
