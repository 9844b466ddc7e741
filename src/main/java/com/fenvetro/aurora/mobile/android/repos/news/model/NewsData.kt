/*
 * A news item that Android can pass inside a Parcel, and that NewsDataCreator rebuilds through
 * CREATOR.
 */
package com.fenvetro.aurora.mobile.android.repos.news.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class NewsData(
    val title: String,
    val link: Uri,
    val date: Date,
    val visited: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order of the fields written here must match the reads in NewsDataCreator, because a
     * Parcel stores no field names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeParcelable(link, flags)
        out.writeSerializable(date)
        out.writeInt(if (visited) 1 else 0)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<NewsData> = NewsDataCreator()
    }
}
