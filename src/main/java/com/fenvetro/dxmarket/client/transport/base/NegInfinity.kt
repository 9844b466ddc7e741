/*
 * Singleton negative infinity with extended arithmetic against the other infinity, NaN and finite
 * DecimalNumber values. Parcelling writes one marker int, and CREATOR returns this same object, so
 * identity-based when branches still match after unparcelling.
 */
package com.fenvetro.dxmarket.client.transport.base

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import java.math.BigDecimal

@StabilityInferred(parameters = 1)
internal object NegInfinity : ClientDecimal() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun toString(): String = "-Inf"

    @JvmField
    val CREATOR: Parcelable.Creator<NegInfinity> = object : Parcelable.Creator<NegInfinity> {
        override fun createFromParcel(source: Parcel): NegInfinity {
            // Reads the marker int written by writeToParcel so the parcel position stays in step,
            // then ignores its value.
            source.readInt()
            return NegInfinity
        }
        override fun newArray(size: Int): Array<NegInfinity?> = arrayOfNulls(size)
    }

    override fun subtract(other: ClientDecimal): ClientDecimal = when (other) {
        PosInfinity -> NegInfinity
        NegInfinity -> NaN
        NaN -> NaN
        is DecimalNumber -> NegInfinity
    }

    override fun add(other: ClientDecimal): ClientDecimal = when (other) {
        // Opposite infinities cancel to no defined value, so this gives NaN.
        PosInfinity -> NaN
        NegInfinity -> NegInfinity
        NaN -> NaN
        is DecimalNumber -> NegInfinity
    }

    override fun divide(other: ClientDecimal): ClientDecimal = when (other) {
        NegInfinity, PosInfinity, NaN -> NaN
        is DecimalNumber -> when {
            // A zero divisor is checked first and keeps the sign, so -Inf / 0 gives -Inf.
            other.value.signum() == 0 -> NegInfinity
            // A positive divisor keeps the sign and a negative one flips it, so -Inf / -2 gives
            // +Inf.
            other > DecimalNumber(BigDecimal.ZERO) -> NegInfinity
            else -> PosInfinity
        }
    }
}
