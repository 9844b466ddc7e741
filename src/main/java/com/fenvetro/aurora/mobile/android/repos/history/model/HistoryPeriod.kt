/*
 * Holds a start and an end date and carries them through a Parcel using Java serialization of each
 * LocalDate, with the start written and read before the end.
 */
package com.fenvetro.aurora.mobile.android.repos.history.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

/**
 * Represents a period between [startDate] and [endDate].
 */
data class HistoryPeriod(
    val startDate: LocalDate,
    val endDate: LocalDate
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(startDate)
        out.writeSerializable(endDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryPeriod> = object : Parcelable.Creator<HistoryPeriod> {
            // Each cast throws ClassCastException if the parcel holds something other than a
            // LocalDate at that position, and reading out of order would swap the dates.
            override fun createFromParcel(parcel: Parcel): HistoryPeriod = HistoryPeriod(
                parcel.readSerializable() as LocalDate,
                parcel.readSerializable() as LocalDate
            )

            override fun newArray(size: Int): Array<HistoryPeriod?> = arrayOfNulls(size)
        }
    }
}
