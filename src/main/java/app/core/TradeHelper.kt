package app.core

import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum
import com.fenvetro.dxmarket.client.ui.order.event.EditOrderEvent
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO

/** Builds what the order editor is opened with: a new order, an edit of an order, a change of a position. */
interface TradeHelper {
    fun paramsForNewOrder(symbol: String, isBuy: Boolean): OrderEditorParams

    fun buildOrderParams(symbol: String, isBuy: Boolean): OrderEditorParams = paramsForNewOrder(symbol, isBuy)

    fun paramsForOrder(order: OrderTO): OrderEditorParams

    fun buildEditorParams(position: PositionTO): OrderEditorParams

    /** The chart's position line: modify the position. */
    fun positionTrade(position: PositionTO): OrderEditorParams = buildEditorParams(position)

    /** The chart's order line: edit the order. */
    fun orderTrade(event: EditOrderEvent): OrderEditorParams = paramsForOrder(event.order)
}

/** The helper over the order entries and texts of [core] (none: the plain helper). */
class TradeHelperImpl(val core: TradeHelperCore? = null) : TradeHelper {
    override fun paramsForNewOrder(symbol: String, isBuy: Boolean) = OrderEditorParams(
        symbol,
        OrderEditorActionEnum.CREATE,
        if (isBuy) OrderOperationEnum.BUY else OrderOperationEnum.SELL,
    )

    override fun paramsForOrder(order: OrderTO) = OrderEditorParams(
        order.instrument.symbol,
        OrderEditorActionEnum.EDIT_ORDER,
        order.side,
        // the order's own type: the editor starts on it, as the server's model does
        OrderEntryTypeTO().apply { type = if (order.type == OrderTypeEnum.STOP) OrderEntryTypeEnum.STOP else OrderEntryTypeEnum.LIMIT },
        accountKey = order.accountKey,
        orderId = order.orderId,
        price = order.price,
        quantity = order.quantity,
    )

    override fun buildEditorParams(position: PositionTO) = OrderEditorParams(
        position.instrument.symbol,
        OrderEditorActionEnum.MODIFY_POSITION,
        // a position's editor changes its protections
        entryType = OrderEntryTypeTO().apply { type = OrderEntryTypeEnum.MODIFY },
        accountKey = position.accountKey,
        positionCode = position.code,
        stopLoss = position.stopLoss.price,
        takeProfit = position.takeProfit.price,
    )
}
