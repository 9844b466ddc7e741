/*
 * Holds one converted account as an Android Parcelable, so it can be passed through Bundles and
 * Intents. writeToParcel and the private Parcel constructor must write and read the fields in
 * exactly the same order. Enums are stored by name, and lists are stored as a count followed by
 * their items. EMPTY is a placeholder value that isEmpty compares against.
 */
package com.fenvetro.aurora.mobile.android.repos.account.model

import android.os.Parcel
import android.os.Parcelable

data class AccountData(
    val key: AccountKey,
    val accountCreationTime: Long,
    val cashType: CashType,
    val accountCurrency: CurrencyData,
    val displayCurrency: CurrencyData,
    val platformType: PlatformType,
    val stakeType: StakeType,
    val accountMetrics: List<AccountMetric>,
    val multiCurrencyMetrics: List<MultiCurrencyMetrics>,
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them. An enum name that no longer exists
     * makes valueOf throw, and a null string makes the !! throw.
     */
    private constructor(parcel: Parcel) : this(
        key = AccountKey.CREATOR.createFromParcel(parcel),
        accountCreationTime = parcel.readLong(),
        cashType = CashType.valueOf(parcel.readString()!!),
        accountCurrency = CurrencyData.CREATOR.createFromParcel(parcel),
        displayCurrency = CurrencyData.CREATOR.createFromParcel(parcel),
        platformType = PlatformType.valueOf(parcel.readString()!!),
        stakeType = StakeType.valueOf(parcel.readString()!!),
        accountMetrics = mutableListOf<AccountMetric>().apply {
            // The count written just before each list says how many items to read; a count of 3
            // reads three metrics, and 0 leaves the list empty.
            repeat(parcel.readInt()) {
                add(AccountMetric.CREATOR.createFromParcel(parcel))
            }
        },
        multiCurrencyMetrics = mutableListOf<MultiCurrencyMetrics>().apply {
            repeat(parcel.readInt()) {
                add(MultiCurrencyMetrics.CREATOR.createFromParcel(parcel))
            }
        },
    )

    // Nested values are written inline, without their class names
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        key.writeToParcel(parcel, flags)
        parcel.writeLong(accountCreationTime)
        parcel.writeString(cashType.name)
        accountCurrency.writeToParcel(parcel, flags)
        displayCurrency.writeToParcel(parcel, flags)
        parcel.writeString(platformType.name)
        parcel.writeString(stakeType.name)
        parcel.writeInt(accountMetrics.size)
        accountMetrics.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(multiCurrencyMetrics.size)
        multiCurrencyMetrics.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    val keyId get() = key.id
    val keyCode get() = key.code
    /**
     * Uses data-class equality, so any account whose fields all equal those of EMPTY counts as
     * empty, not only the EMPTY instance itself.
     */
    val isEmpty get() = this == EMPTY

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcel framework
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AccountData> = object : Parcelable.Creator<AccountData> {
            override fun createFromParcel(parcel: Parcel) = AccountData(parcel)
            override fun newArray(size: Int) = arrayOfNulls<AccountData>(size)
        }

        val EMPTY = AccountData(
            key = AccountKey(0, ""),
            accountCreationTime = 0L,
            cashType = CashType.UNKNOWN,
            accountCurrency = CurrencyData.EMPTY,
            displayCurrency = CurrencyData.EMPTY,
            platformType = PlatformType.UNKNOWN,
            stakeType = StakeType.UNKNOWN,
            accountMetrics = emptyList(),
            multiCurrencyMetrics = emptyList(),
        )
    }
}
