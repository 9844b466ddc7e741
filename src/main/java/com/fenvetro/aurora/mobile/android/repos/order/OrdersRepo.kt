/*
 * Exposes an orders API as coroutine flows plus a cancel call. singleOrders maps each orders
 * response to OrderData. groups builds on it, pairing orders that share an OCO group id into
 * OcoGroupData, wrapping the rest as SingleOrderData, and sorting newest first. order and
 * observeOrder pick one order by id from the same stream.
 */
package com.fenvetro.aurora.mobile.android.repos.order

import com.fenvetro.aurora.mobile.android.repos.order.model.OcoGroupData
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderGroupData
import com.fenvetro.aurora.mobile.android.repos.order.model.SingleOrderData
import com.fenvetro.aurora.mobile.android.repos.utils.resultOrThrow
import com.fenvetro.aurora.mobile.pipes.coroutines.sendAndAwait
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest
import app.core.OrderMappers
import app.core.OrdersApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class OrdersRepo(private val api: OrdersApi) {

    suspend fun cancel(data: OrderGroupData) {
        // For an OCO group, only order1's id is sent.
        val orderCancelRequest = OrderCancelRequest().apply {
            setOrderId(
                when (data) {
                    is OcoGroupData -> data.order1.id
                    is SingleOrderData -> data.order.id
                }
            )
        }
        val response = api.cancel().sendAndAwait(orderCancelRequest)
        response.resultOrThrow { it.error }
    }

    fun groups(): Flow<List<OrderGroupData>> = singleOrders()
        .map { singleOrders ->
            val groups = singleOrders.groupBy { it.ocoGroupId }
            // A group needs a non-null id, exactly two orders and at least one visible order; one
            // hidden plus one shown order qualifies.
            val ocoGroups = groups.filter { (key, values) ->
                key != null && values.size == 2 && !values.all { it.isHidden }
            }
            // Pairs with any canceled order are split back into single orders below.
            val soloOcoGroups = ocoGroups.filter { (_, values) ->
                values.none { it.status == OrderData.Status.CANCELED }
            }
            // Sorting by id puts the smaller id at index 0 for OcoGroupData.
            val sortedOcoPairs = soloOcoGroups.values
                .map { pair ->
                    pair.sortedWith(OrderComparator())
                }
            // Orders of OCO groups that contain a canceled order are shown as single orders
            val realOcoGroups: Iterable<OrderData> = ocoGroups.values.flatten()
                .subtract(sortedOcoPairs.flatten().toSet())
            // Clearing ocoGroupId marks these orders as singles.
            val mockOcoGroups = realOcoGroups.map { originalOrder ->
                originalOrder.copy(ocoGroupId = null)
            }
            val fakeOcoGroups = sortedOcoPairs.map { OcoGroupData(it[0], it[1]) }
            // Groups with a non-null id that fail the first filter, such as three orders or two
            // hidden ones, appear nowhere in the result.
            val orders = (groups[null] ?: emptyList()) + mockOcoGroups
            // Only single orders are filtered for hidden; OCO pairs keep a hidden member.
            val orderGroups = orders.filter { !it.isHidden }.map {
                SingleOrderData(it)
            } + fakeOcoGroups
            orderGroups.sortedWith(GroupDateComparator())
        }

    fun order(id: String): Flow<OrderData> = api.orders()
        .toFlow()
        .map { it.orders.first { it.orderId == id } }
        .map { OrderMappers.toOrderData(it) }

    fun observeOrder(id: String): Flow<OrderData> = order(id)

    fun singleOrders(): Flow<List<OrderData>> = api.orders()
        .toFlow()
        .map { response -> response.orders.map { OrderMappers.toOrderData(it) } }

    private class GroupDateComparator : Comparator<OrderGroupData> {
        override fun compare(
            data1: OrderGroupData,
            data2: OrderGroupData
        ): Int = compareValues(data2.orders.first().time, data1.orders.first().time)
    }

    private class OrderComparator : Comparator<OrderData> {
        override fun compare(data1: OrderData, data2: OrderData): Int =
            compareValues(data1.id, data2.id)
    }

}
