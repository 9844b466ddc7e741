package com.fenvetro.dxmarket.client.ui.autorized.base.order.details.base

import app.core.CardItem
import app.core.DetailRow
import com.fenvetro.dxmarket.client.ui.autorized.base.HeaderSource
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco.OcoOrderDetailsExchange
import io.reactivex.Observable

/** An order details screen's source: its chart header, and the messages its actions produce. */
interface OrderActionContainer {
    val header: HeaderSource

    val actions: Observable<Any>

    /** What an order details screen shows. */
    sealed class OrderAction {
        /** An action (cancel) is running while [isActive]; the screen covers its content meanwhile. */
        class ActiveOrderAction(private val active: Boolean) : OrderAction() {
            val isOverlayVisible: Boolean
                get() = active

            fun isActive(): Boolean = active
        }

        /** No action running: the card content and whether the trade/execute buttons show. */
        class OrderActionEmpty(val buttonsVisible: Boolean, val content: List<CardItem>) : OrderAction()

        /** The details of an order (OCO): its rows, title, the two orders of the pair. */
        class OrderActionDetails(
            private val cancelable: Boolean,
            private val title: CharSequence,
            private val info: OcoOrderDetailsExchange.OcoOrderInfo,
            private val rows: List<DetailRow>,
        ) : OrderAction() {
            fun isCancelable(): Boolean = cancelable

            fun title(): CharSequence = title

            fun info(): OcoOrderDetailsExchange.OcoOrderInfo = info

            fun rows(): List<DetailRow> = rows
        }
    }
}
