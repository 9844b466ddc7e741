/*
 * Singleton not-a-number value. Every arithmetic call on it returns NaN, it prints as "N/A", and
 * it is parcelled as one int marker that is read and dropped on the way back.
 */
package com.fenvetro.dxmarket.client.transport.base

import android.os.Parcel
import android.os.Parcelable

object NaN : ClientDecimal() {
    /**
     * Exposes the singleton as a static field for Java callers.
     */
    @JvmField
    val VALUE: NaN = this

    override fun add(other: ClientDecimal): ClientDecimal = NaN

    override fun subtract(other: ClientDecimal): ClientDecimal = NaN

    override fun divide(other: ClientDecimal): ClientDecimal = NaN

    @JvmField
    val CREATOR = object : Parcelable.Creator<NaN> {
        // Consumes the marker int so the parcel position advances, then returns the singleton
        // instead of a new object.
        override fun createFromParcel(parcel: Parcel) = NaN.also {
            parcel.readInt()
        }

        override fun newArray(size: Int) = arrayOfNulls<NaN>(size)
    }

    override fun describeContents() = 0

    override fun toString(): String {
        return "N/A"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
