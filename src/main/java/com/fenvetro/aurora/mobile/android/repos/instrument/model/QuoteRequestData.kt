/*
 * Parcelable quote request for a symbol; quantity and lot size are optional and default to null.
 */
package com.fenvetro.aurora.mobile.android.repos.instrument.model

import android.os.Parcelable
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuoteRequestData(
    val symbol: String,
    val quantity: ClientDecimal? = null,
    val lotSize: ClientDecimal? = null
) : Parcelable
