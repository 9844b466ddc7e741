/*
 * The class is written to and read from a Parcel by hand: writeToParcel writes the currency and
 * then the four decimals in a fixed order, and CREATOR reads them back in exactly that order, so
 * adding or moving a field means changing both sides together.
 */
package com.fenvetro.aurora.mobile.android.repos.account.model

import android.os.Parcel
import android.os.Parcelable
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

/**
 * The balances of one account in one of its currencies: cash (equity), net liquidation value,
 * margin requirement and what is available to trade.
 */
data class MultiCurrencyMetrics(
    val currency: String,
    val cash: ClientDecimal,
    val nlv: ClientDecimal,
    val marginRequirement: ClientDecimal,
    val available: ClientDecimal,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeParcelable(cash, flags)
        parcel.writeParcelable(nlv, flags)
        parcel.writeParcelable(marginRequirement, flags)
        parcel.writeParcelable(available, flags)
    }

    /**
     * Zero: the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiCurrencyMetrics> = object : Parcelable.Creator<MultiCurrencyMetrics> {
            override fun createFromParcel(parcel: Parcel): MultiCurrencyMetrics {
                // This class's loader is used to find the ClientDecimal creator when each decimal
                // is read.
                val loader = MultiCurrencyMetrics::class.java.classLoader
                // Every field must come back non-null because the constructor takes no nulls; a
                // null read throws NullPointerException.
                return MultiCurrencyMetrics(
                    currency = parcel.readString()!!,
                    cash = parcel.readParcelable<ClientDecimal>(loader)!!,
                    nlv = parcel.readParcelable<ClientDecimal>(loader)!!,
                    marginRequirement = parcel.readParcelable<ClientDecimal>(loader)!!,
                    available = parcel.readParcelable<ClientDecimal>(loader)!!,
                )
            }

            // Returns an array of the given size filled with nulls.
            override fun newArray(size: Int) = arrayOfNulls<MultiCurrencyMetrics>(size)
        }
    }
}
