package com.fenvetro.dxmarket.client.ui.order.util

import android.content.Context
import app.core.ChartDataHolder
import app.core.EventRelay
import app.core.OrderEditorDataHolder
import app.core.OrderRequestCallback
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum
import com.fenvetro.dxmarket.client.ui.order.event.EditOrderEvent
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelActionProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.common.api.Decimal

/**
 * What the chart's order lines do on the server: a dragged line modifies its order to the new
 * price, a cancel cancels it, and placing opens the order in the editor. A failure is shown by the
 * notifier.
 */
class OrderActions(
    private val context: Context,
    private val eventRelay: EventRelay,
    private val chartDataHolder: ChartDataHolder,
    private val orderEditorDataHolder: OrderEditorDataHolder,
    private val notifier: Notifier,
) {
    /** Sends the order with its new price; false when there is no connection to send it over. */
    fun modifyOrder(kind: Int, order: OrderTO, price: Double, size: Long): Boolean {
        val feeds = chartDataHolder.feeds ?: return false
        val request = OrderEditorRequest()
        request.context.action = OrderEditorActionEnum.EDIT_ORDER.name
        request.context.symbol = order.instrument.symbol
        request.context.accountKey = order.accountKey
        request.context.orderId = order.orderId
        request.template = PricedOrderTemplateTO().also {
            it.side = order.side
            it.quantity = if (size == 0L) 0 else Decimal.encode(size.toDouble())
            it.price = Decimal.encode(price)
            it.orderId = order.orderId
        }
        request.issue = true
        feeds.getRequestSender(OrderEditorRequestProvider.INSTANCE).send(request, callback { response ->
            (response as? OrderEditorResponse)?.error
        })
        return true
    }

    /** Opens the order in the editor. */
    fun placeOrder(order: OrderTO): Boolean = eventRelay.dispatch(EditOrderEvent(order))

    fun cancelOrder(order: OrderTO): Boolean {
        val feeds = chartDataHolder.feeds ?: return false
        feeds.getRequestSender(OrderCancelActionProvider.INSTANCE).send(OrderCancelRequest(order.orderId), callback { null })
        return true
    }

    private fun callback(errorOf: (Any?) -> ErrorTO?) = object : OrderRequestCallback {
        override fun onFailure(request: Any?) {
            notifier.error(context.getString(app.core.R.string.error_default))
        }

        override fun onResponse(request: Any?, response: Any?) {
            val error = errorOf(response)
            if (error != null && error != ErrorTO.EMPTY && !error.message.isNullOrEmpty()) notifier.error(error.message)
        }
    }
}
