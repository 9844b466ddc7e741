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
) : Parcelable
