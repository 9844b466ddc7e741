package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation

import app.core.DecimalUtils
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.transport.positions.Position
import com.fenvetro.dxmarket.client.transport.positions.PositionsActions
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * Confirms the close of the position that [position] follows: the message names its instrument and
 * signed size, and close sends the close for its symbol and code.
 */
class PositionCloseConfirmationExchangeImpl(
    private val position: Observable<Position>,
    private val closePosition: (symbol: String, code: String) -> Observable<PositionsActions.CloseResult>,
) : PositionCloseConfirmationExchange {

    override fun observeMessage(): Observable<String> =
        position.map { "${it.instrument.symbol} ${DecimalUtils.formatOrDash(it.size())}" }

    override fun close(): Maybe<StringContainer> =
        position.firstElement()
            .flatMap { closePosition(it.instrument.symbol, it.code).firstElement() }
            .flatMap { result ->
                when (result) {
                    is PositionsActions.CloseResult.Failure -> Maybe.just(result.message)
                    else -> Maybe.empty()
                }
            }
}
