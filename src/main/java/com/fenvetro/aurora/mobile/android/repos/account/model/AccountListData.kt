/*
 * Bundles the account list with the currencies offered for displaying metrics and the currency
 * currently chosen, all as one Parcelable.
 */
package com.fenvetro.aurora.mobile.android.repos.account.model

import android.os.Parcel
import android.os.Parcelable

data class AccountListData(
    val accounts: List<AccountData>,
    val availableMetricsDisplayCurrencies: List<CurrencyData>,
    val displayMetricsCurrency: CurrencyData,
) : Parcelable {

    /**
     * The layout is the account count, each account, the currency count, each currency, then the
     * display currency. createFromParcel reads in the same order, so the two methods must change
     * together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(accounts.size)
        accounts.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(availableMetricsDisplayCurrencies.size)
        availableMetricsDisplayCurrencies.forEach { it.writeToParcel(parcel, flags) }
        displayMetricsCurrency.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountListData> = object : Parcelable.Creator<AccountListData> {
            // This class has no private Parcel constructor, so the lists are rebuilt inline here.
            // An empty list was written as count 0, so repeat reads nothing and the list stays
            // empty.
            override fun createFromParcel(parcel: Parcel) = AccountListData(
                accounts = mutableListOf<AccountData>().apply {
                    repeat(parcel.readInt()) {
                        add(AccountData.CREATOR.createFromParcel(parcel))
                    }
                },
                availableMetricsDisplayCurrencies = mutableListOf<CurrencyData>().apply {
                    repeat(parcel.readInt()) {
                        add(CurrencyData.CREATOR.createFromParcel(parcel))
                    }
                },
                displayMetricsCurrency = CurrencyData.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int) = arrayOfNulls<AccountListData>(size)
        }
    }
}
