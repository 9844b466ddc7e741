/*
 * Rebuilds NewsData from a Parcel by reading the fields in the order that writeToParcel wrote
 * them.
 */
package com.fenvetro.aurora.mobile.android.repos.news.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class NewsDataCreator : Parcelable.Creator<NewsData> {
    /**
     * Any nonzero int counts as visited, and the !! operators throw if the title or link reads
     * back as null.
     */
    override fun createFromParcel(parcel: Parcel) =
        NewsData(
            title = parcel.readString()!!,
            link = parcel.readParcelable(NewsData::class.java.classLoader)!!,
            date = parcel.readSerializable() as Date,
            visited = parcel.readInt() != 0
        )

    override fun newArray(size: Int) = arrayOfNulls<NewsData>(size)
}
