package com.fenvetro.aurora.mobile.android.repos.order.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Wraps an order group (one order, or two in case of OCO) together with the name of its instrument
 * for an order cancellation.
 */
@Parcelize
data class CancellationOrderGroupData(
    val orderGroupData: OrderGroupData,
    val instrumentName: String
) : Parcelable {
    /**
     * For the cancellation of the group that holds the order with [orderId]: the instrument is
     * that order's.
     */
    constructor(orderId: String, orderGroupData: OrderGroupData) :
        this(orderGroupData, orderGroupData.orders.first { it.id == orderId }.instrument.name)
}
