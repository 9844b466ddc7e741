/*
 * Holds the trade fee, total spend and currency for an order entry and implements Parcelable by
 * hand. writeToParcel and ParcelCreator.createFromParcel must handle the fields in the same order
 * (tradeFee, totalSpend, currency) because a parcel is read by position. equals, hashCode and
 * toString all cover the same three fields, so instances with equal values compare and hash alike.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.model

import android.os.Parcel
import android.os.Parcelable

import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

class OrderEntryMetricsData(
    val tradeFee: ClientDecimal,
    val totalSpend: ClientDecimal,
    val currency: CurrencyData,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(tradeFee, flags)
        out.writeParcelable(totalSpend, flags)
        // The currency is written inline without a class header, so it has to be read back through
        // CurrencyData.CREATOR rather than readParcelable.
        currency.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderEntryMetricsData) return false

        if (tradeFee != other.tradeFee) return false
        if (totalSpend != other.totalSpend) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tradeFee.hashCode()
        result = 31 * result + totalSpend.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderEntryMetricsData(tradeFee=$tradeFee, totalSpend=$totalSpend, currency=$currency)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderEntryMetricsData> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<OrderEntryMetricsData> {
        /**
         * A parcel with null where a decimal is expected throws at the !! instead of producing a
         * partial object.
         */
        override fun createFromParcel(parcel: Parcel): OrderEntryMetricsData {
            return OrderEntryMetricsData(
                tradeFee = parcel.readParcelable(OrderEntryMetricsData::class.java.classLoader)!!,
                totalSpend = parcel.readParcelable(OrderEntryMetricsData::class.java.classLoader)!!,
                currency = CurrencyData.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<OrderEntryMetricsData?> {
            return arrayOfNulls(size)
        }
    }
}
