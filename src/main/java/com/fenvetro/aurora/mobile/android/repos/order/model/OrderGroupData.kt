/*
 * Sealed parent of every order group; each group exposes its orders as a list.
 */
package com.fenvetro.aurora.mobile.android.repos.order.model

import android.os.Parcelable

sealed interface OrderGroupData : Parcelable {
    val orders: List<OrderData>
}
