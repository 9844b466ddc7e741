/*
 * Singleton positive infinity, mirroring NegInfinity: infinities of opposite sign cancel to NaN,
 * and NaN absorbs everything. Parcelling writes one marker int, and CREATOR returns this same
 * object, so identity comparisons survive a round trip.
 */
package com.fenvetro.dxmarket.client.transport.base

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import java.math.BigDecimal

@StabilityInferred(parameters = 1)
internal object PosInfinity : ClientDecimal() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun toString(): String = "+Inf"

    @JvmField
    val CREATOR: Parcelable.Creator<PosInfinity> = object : Parcelable.Creator<PosInfinity> {
        override fun createFromParcel(source: Parcel): PosInfinity {
            // Consumes the marker int so later reads from the same parcel start at the right
            // position.
            source.readInt()
            return PosInfinity
        }
        override fun newArray(size: Int): Array<PosInfinity?> = arrayOfNulls(size)
    }

    override fun subtract(other: ClientDecimal): ClientDecimal = when (other) {
        // Infinity minus itself is undefined, so this yields NaN.
        PosInfinity -> NaN
        NegInfinity -> PosInfinity
        NaN -> NaN
        is DecimalNumber -> PosInfinity
    }

    override fun add(other: ClientDecimal): ClientDecimal = when (other) {
        is NaN -> NaN
        NegInfinity -> NaN
        PosInfinity -> PosInfinity
        is DecimalNumber -> PosInfinity
    }

    override fun divide(other: ClientDecimal): ClientDecimal = when (other) {
        NegInfinity, PosInfinity, NaN -> NaN
        is DecimalNumber -> when {
            // Division by zero is treated as keeping the sign, so +Inf / 0 stays +Inf.
            other.value.signum() == 0 -> PosInfinity
            // A negative divisor flips the sign, so +Inf / -3 gives -Inf.
            other > DecimalNumber(BigDecimal.ZERO) -> PosInfinity
            else -> NegInfinity
        }
    }

}
