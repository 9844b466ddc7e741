package app.core

import com.fenvetro.mobile.dxplatform.api.order.OrderTO

/** The session's working orders: as rows, and as the server sends them. */
interface HasOrderData {
    fun orders(): io.reactivex.Observable<List<OrderItem>>

    fun orderUpdates(): io.reactivex.Observable<List<OrderTO>>
}

/** A scope that holds the session's orders. */
interface HasOrders {
    fun orderData(): HasOrderData
}

/** Where a scope's server errors are turned into text. */
typealias ErrorStringProvider = ErrorStringSource

fun ErrorStringSource(resources: android.content.res.Resources): ErrorStringSource = ErrorMessageResolver(resources)
