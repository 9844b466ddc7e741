package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation

import app.core.PositionDetailsDataHolder
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByResponseTO
import com.fenvetro.pipestone.common.api.Decimal
import io.reactivex.Observable

/** What the close-by confirmation asks of its owner. */
interface PositionCloseByConfirmationExchange {
    /** The text naming the two positions; emits again while they change. */
    fun observeMessage(): Observable<String>

    fun confirm()
}

/**
 * The confirmation of closing the shown position by the one chosen in [dataHolder], over the
 * close-by feed's data; [onConfirm] performs the close.
 */
class PositionCloseByConfirmationExchangeImpl(
    private val dataHolder: PositionDetailsDataHolder,
    private val closeByData: Observable<Any>,
    private val onConfirm: () -> Unit,
) : PositionCloseByConfirmationExchange {

    override fun observeMessage(): Observable<String> =
        closeByData.ofType(PositionCloseByResponseTO::class.java).map { response ->
            val closeBy = response.positions.firstOrNull { it.code == dataHolder.positionCloseBy }
            "${describe(response.position)}\n${closeBy?.let(::describe) ?: ""}"
        }

    override fun confirm() = onConfirm()

    private fun describe(position: PositionTO) =
        "${position.code}  ${Decimal.format(position.quantity)} @ ${Decimal.format(position.openPrice)}"
}
