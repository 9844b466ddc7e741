/*
 * Pairs one metric key with its decimal value and a coloured flag, and parcels all three.
 */
package com.fenvetro.aurora.mobile.android.repos.account.model

import android.os.Parcel
import android.os.Parcelable
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

data class AccountMetric(
    val key: AccountMetricKey,
    val value: ClientDecimal,
    val colored: Boolean,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key.name)
        // Unlike the other fields, writeParcelable also stores the value's class name, so reading
        // it back needs a class loader.
        parcel.writeParcelable(value, flags)
        // The Boolean is stored as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (colored) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountMetric> = object : Parcelable.Creator<AccountMetric> {
            override fun createFromParcel(parcel: Parcel) = AccountMetric(
                key = AccountMetricKey.valueOf(parcel.readString()!!),
                value = parcel.readParcelable<ClientDecimal>(AccountMetric::class.java.classLoader)!!,
                colored = parcel.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<AccountMetric>(size)
        }
    }
}
