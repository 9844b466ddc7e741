package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation

import app.core.DecimalUtils
import app.core.OrderItem
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * Confirms the cancel of [item]: the message names its side, instrument and size, and follows the
 * order in [orderUpdates] while it is listed; close sends the cancel.
 */
class OrderCloseConfirmationExchangeImpl(
    private val item: OrderItem,
    private val orderUpdates: Observable<List<OrderTO>>,
    private val closeOrder: (OrderItem) -> Maybe<StringContainer>,
) : OrderCloseConfirmationExchange {

    override fun observeMessage(): Observable<String> =
        orderUpdates
            .map { orders -> orders.firstOrNull { it.orderId == item.id() } ?: item.orderTO }
            .startWith(item.orderTO)
            .map { it.message() }
            .distinctUntilChanged()

    override fun close(): Maybe<StringContainer> = closeOrder(item)

    private fun OrderTO.message(): String =
        "$side ${instrument.symbol} ${DecimalUtils.formatOrDash(DecimalUtils.fromLong(quantity))}"
}
