/*
 * Describes a currency by its code, description, decimal precision and format string. It is
 * parcelled in field order as two strings, an int, then a string.
 */
package com.fenvetro.aurora.mobile.android.repos.account.model

import android.os.Parcel
import android.os.Parcelable

data class CurrencyData(
    val currencyCode: String,
    val currencyDescription: String,
    val precision: Int,
    val currencyFormat: String,
) : Parcelable {
    /** The currency's code, as the trading screens name it. */
    val code: String get() = currencyCode

    /**
     * Must match writeToParcel's order: code, description, precision, format. A null string read
     * here throws through the !!.
     */
    private constructor(parcel: Parcel) : this(
        currencyCode = parcel.readString()!!,
        currencyDescription = parcel.readString()!!,
        precision = parcel.readInt(),
        currencyFormat = parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyCode)
        parcel.writeString(currencyDescription)
        parcel.writeInt(precision)
        parcel.writeString(currencyFormat)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrencyData> = object : Parcelable.Creator<CurrencyData> {
            override fun createFromParcel(parcel: Parcel) = CurrencyData(parcel)
            override fun newArray(size: Int) = arrayOfNulls<CurrencyData>(size)
        }

        /**
         * Used for both currencies in AccountData.EMPTY, so changing it also changes what
         * AccountData.isEmpty matches.
         */
        val EMPTY = CurrencyData(
            currencyCode = "",
            currencyDescription = "",
            precision = 0,
            currencyFormat = "",
        )
    }
}
