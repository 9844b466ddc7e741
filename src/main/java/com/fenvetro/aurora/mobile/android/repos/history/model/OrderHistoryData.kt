/*
 * Holds one history entry's values as they are, with no logic of its own. The order type uses
 * OrderData.Type, while side and status are enums of this class.
 */
package com.fenvetro.aurora.mobile.android.repos.history.model

import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.InstrumentData

/**
 * One entry of the order history: the state an order reached at [time].
 */
data class OrderHistoryData(
    val orderId: String,
    val version: Int,
    val instrument: InstrumentData,
    val status: Status,
    val type: OrderData.Type,
    val side: Side,
    val quantity: ClientDecimal,
    val filledQuantity: ClientDecimal,
    val price: ClientDecimal,
    val stopPrice: ClientDecimal,
    val averagePrice: ClientDecimal,
    val profit: ClientDecimal,
    val reason: String,
    val commission: ClientDecimal,
    val swap: ClientDecimal,
    val time: Long,
) {
    /**
     * UNDEFINED covers sides that are neither buy nor sell.
     */
    enum class Side { UNDEFINED, BUY, SELL }

    /**
     * Events on the order itself come first, then take-profit and stop-loss events, then position
     * events.
     */
    enum class Status {
        UNDEFINED, ORDER_PLACED, ORDER_TRIGGERED, ORDER_WORKING, ORDER_PENDING, ORDER_MODIFIED,
        ORDER_MODIFICATION_REJECTED, ORDER_REJECTED, ORDER_CANCELLED, ORDER_EXPIRED, ORDER_CANCELLATION_REJECTED,
        /**
         * Fill events, followed by the changes to attached take-profit and stop-loss orders.
         */
        DIRECT_EXCHANGE_ORDER_FILLED, ORDER_PARTIALLY_FILLED, TAKE_PROFIT_MODIFIED, STOP_LOSS_MODIFIED,
        TAKE_PROFIT_ATTACHED, STOP_LOSS_ATTACHED, STOP_LOSS_REMOVED, STOP_LOSS_REMOVAL_REJECTED, TAKE_PROFIT_REMOVED,
        TAKE_PROFIT_REMOVAL_REJECTED, TAKE_PROFIT_TRIGGERED, STOP_LOSS_TRIGGERED, STOP_LOSS_PENDING,
        /**
         * Position events, including closes made by protection orders and close-by closes.
         */
        TAKE_PROFIT_PENDING, STOP_LOSS_REJECTED, TAKE_PROFIT_REJECTED, POSITION_OPENED, POSITION_PARTIALLY_CLOSED,
        POSITION_CLOSED, POSITION_CLOSING_PENDING, POSITION_CLOSING_REJECTED, POSITION_CLOSED_BY_TAKE_PROFIT,
        POSITION_CLOSED_BY_STOP_LOSS, POSITION_CLOSED_VIA_CLOSE_BY, POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY,
    }
}
