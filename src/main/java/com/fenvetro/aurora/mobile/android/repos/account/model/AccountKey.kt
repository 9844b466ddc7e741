/*
 * Identifies an account by a numeric id and a code, parcelled as an int followed by a string.
 * createFromParcel reads them back in that order and throws if the code is null.
 */
package com.fenvetro.aurora.mobile.android.repos.account.model

import android.os.Parcel
import android.os.Parcelable

data class AccountKey(
    val id: Int,
    val code: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(code)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountKey> = object : Parcelable.Creator<AccountKey> {
            override fun createFromParcel(parcel: Parcel) = AccountKey(parcel.readInt(), parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<AccountKey>(size)
        }
    }
}
