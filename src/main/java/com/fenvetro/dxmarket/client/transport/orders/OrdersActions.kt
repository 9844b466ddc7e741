package com.fenvetro.dxmarket.client.transport.orders

import app.core.OrderItem
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import io.reactivex.Maybe

/** Cancels working orders on the server. */
interface OrdersActions {
    /** Emits the server's refusal, or completes empty when the order was cancelled. */
    fun closeOrder(order: OrderItem): Maybe<StringContainer>
}
