package com.fenvetro.dxmarket.client.transport.orders

import app.core.ApiFactory
import app.core.HasFeeds
import app.core.HasOrderData
import app.core.OrderItem
import app.core.toObservable
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import io.reactivex.Observable

/** The orders feed of the session: one subscription shared by all that watch it, its last list kept. */
class PipestoneOrderDataObservables(
    @Suppress("UNUSED_PARAMETER") feeds: HasFeeds,
    apiFactory: ApiFactory
) : HasOrderData {
    private val updates: Observable<List<OrderTO>> = apiFactory.ordersApi().orders().toObservable()
        .map { it.orders.toList() }
        .replay(1)
        .refCount()

    override fun orders(): Observable<List<OrderItem>> = updates.map { orders -> orders.map { OrderItem.AccountOrderItem(it) } }

    override fun orderUpdates(): Observable<List<OrderTO>> = updates
}
