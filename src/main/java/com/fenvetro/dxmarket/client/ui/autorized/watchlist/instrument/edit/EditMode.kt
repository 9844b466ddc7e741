/*
 * Models the four modes of the watchlist edit screen (a plain default, renaming, creating and
 * editing) as a sealed class whose every subtype is Parcelable. Each subtype writes and reads its
 * own fields with its own CREATOR. No subtype writes a tag saying which mode it is, so a parcel
 * can only be read back by the CREATOR of the subtype that wrote it.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import java.io.Serializable

@Keep
sealed class EditMode : Parcelable {

    /**
     * Default carries no data, yet writes a single int 1; its creator reads that int back to keep
     * the parcel position aligned and returns the same singleton object.
     */
    object Default : EditMode() {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Default> = object : Parcelable.Creator<Default> {
            override fun createFromParcel(parcel: Parcel) = Default.also { parcel.readInt() }

            override fun newArray(size: Int): Array<Default?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
    }

    data class Rename(
        val watchlist: WatchlistScreenData,
        val onRename: (String, OnRenameResponse) -> Unit,
        val existingNames: List<String>,
    ) : EditMode(), Parcelable {

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Rename> = object : Parcelable.Creator<Rename> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel) = Rename(
                    watchlist = WatchlistScreenData.CREATOR.createFromParcel(parcel),
                    onRename = parcel.readSerializable() as (String, OnRenameResponse) -> Unit,
                    existingNames = parcel.createStringArrayList()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<Rename>(size)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Fields go out as watchlist, then callback, then names, and createFromParcel reads them
         * in exactly that order; changing either side alone misaligns every later read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            watchlist.writeToParcel(parcel, flags)
            // The cast throws ClassCastException unless the onRename function object implements
            // Serializable, so whoever builds Rename must pass a serializable function.
            parcel.writeSerializable(onRename as Serializable)
            parcel.writeStringList(existingNames)
        }
    }

    data class Create(val watchlist: WatchlistScreenData) : EditMode(), Parcelable {

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Create> = object : Parcelable.Creator<Create> {
                override fun createFromParcel(parcel: Parcel) = Create(WatchlistScreenData.CREATOR.createFromParcel(parcel))
                override fun newArray(size: Int) = arrayOfNulls<Create>(size)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Create and Edit write byte-identical data, only the watchlist, so which of the two a
         * parcel holds depends wholly on which CREATOR reads it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = watchlist.writeToParcel(parcel, flags)
    }

    data class Edit(val watchlist: WatchlistScreenData) : EditMode(), Parcelable {

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Edit> = object : Parcelable.Creator<Edit> {
                override fun createFromParcel(parcel: Parcel) = Edit(WatchlistScreenData.CREATOR.createFromParcel(parcel))
                override fun newArray(size: Int) = arrayOfNulls<Edit>(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = watchlist.writeToParcel(parcel, flags)
    }
}
