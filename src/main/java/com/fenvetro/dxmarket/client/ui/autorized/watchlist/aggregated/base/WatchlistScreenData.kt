/*
 * Makes the row Parcelable by hand: writeToParcel and the CREATOR handle name, selected, type and
 * id in one fixed order. watchlist rebuilds the domain object from the row's id, name and type.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base

import android.os.Parcel
import android.os.Parcelable
import app.core.Watchlist
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType

/** One row of the all-watchlists screen: a watchlist and whether it is the active one. */
data class WatchlistScreenData(
    val name: String,
    val selected: Boolean,
    val type: WatchlistType,
    val id: Int,
) : Parcelable {

    /**
     * Builds a new Watchlist on each read; selected is not part of it.
     */
    val watchlist: Watchlist get() = Watchlist(id, name, type)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Stored as 1 or 0; any non-zero int reads back as true.
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeString(type.name)
        parcel.writeInt(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WatchlistScreenData> = object : Parcelable.Creator<WatchlistScreenData> {
            // The reads must mirror the write order exactly. A type name that is no WatchlistType
            // makes valueOf throw, and a null string makes !! throw.
            override fun createFromParcel(parcel: Parcel) = WatchlistScreenData(
                name = parcel.readString()!!,
                selected = parcel.readInt() != 0,
                type = WatchlistType.valueOf(parcel.readString()!!),
                id = parcel.readInt(),
            )

            override fun newArray(size: Int) = arrayOfNulls<WatchlistScreenData>(size)
        }
    }
}
