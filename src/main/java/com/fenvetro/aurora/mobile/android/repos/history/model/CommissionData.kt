/*
 * Holds one commission amount with its currency and flattens both into a Parcel so it can pass
 * between Android components. writeToParcel and CREATOR.createFromParcel must keep the same field
 * order, with the amount first and then the currency.
 */
package com.fenvetro.aurora.mobile.android.repos.history.model

import android.os.Parcel
import android.os.Parcelable
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

/**
 * Represents a commission.
 */
data class CommissionData(
    /**
     * Commission amount.
     */
    val value: ClientDecimal,
    /**
     * Currency object.
     */
    val currency: CurrencyData
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(value, flags)
        // The currency is written inline with no class header, so the reader must call
        // CurrencyData.CREATOR directly rather than readParcelable.
        currency.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommissionData> = object : Parcelable.Creator<CommissionData> {
            override fun createFromParcel(parcel: Parcel): CommissionData = CommissionData(
                parcel.readParcelable(CommissionData::class.java.classLoader)!!,
                CurrencyData.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<CommissionData?> = arrayOfNulls(size)
        }
    }
}
