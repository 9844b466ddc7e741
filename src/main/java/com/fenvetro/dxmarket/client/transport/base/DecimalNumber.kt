/*
 * A finite decimal wrapping a BigDecimal. It does add, subtract and divide against every
 * ClientDecimal subtype, with a division by zero mapped to a special value. It also has
 * value-based equality and writes itself to a Parcel as a serialized BigDecimal.
 */
package com.fenvetro.dxmarket.client.transport.base

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.math.MathContext

class DecimalNumber(
    val value: BigDecimal
) : ClientDecimal() {

    /**
     * Throws NumberFormatException for text that BigDecimal cannot parse.
     */
    constructor(numberString: String) : this(BigDecimal(numberString))

    /** The value, for callers that ask by the getter's name. */
    @JvmName("decimalValue")
    fun getValue(): BigDecimal = value

    /**
     * Both operands are rebuilt from toString(), which is value.toString(), so the sum is exact.
     * For example, 1.5 add 2.25 gives 3.75. A special operand becomes the result.
     */
    override infix fun add(other: ClientDecimal): ClientDecimal =
        when (other) {
            is DecimalNumber -> DecimalNumber(BigDecimal(toString()).add(BigDecimal(other.toString())))
            PosInfinity -> PosInfinity
            NegInfinity -> NegInfinity
            NaN -> NaN
        }

    override infix fun subtract(other: ClientDecimal): ClientDecimal =
        when (other) {
            is DecimalNumber -> DecimalNumber(BigDecimal(toString()).subtract(BigDecimal(other.toString())))
            // Subtracting an infinity flips its sign: x minus PosInfinity is NegInfinity.
            PosInfinity -> NegInfinity
            NegInfinity -> PosInfinity
            NaN -> NaN
        }

    override infix fun divide(other: ClientDecimal): ClientDecimal =
        when (other) {
            is DecimalNumber -> {
                // The sign of the dividend picks the zero-divisor result: 5/0 gives PosInfinity,
                // -5/0 gives NegInfinity, and 0/0 gives NaN. Other divisions use DECIMAL128 (34
                // digits, HALF_EVEN). For example, 1/3 rounds instead of throwing for a
                // non-terminating expansion.
                when {
                    this.value.signum() > 0 && other.value.signum() == 0 -> PosInfinity
                    this.value.signum() < 0 && other.value.signum() == 0 -> NegInfinity
                    this.value.signum() == 0 && other.value.signum() == 0 -> NaN
                    else -> DecimalNumber(BigDecimal(toString()).divide(BigDecimal(other.toString()), MathContext.DECIMAL128))
                }
            }
            // A finite number divided by either infinity is zero.
            PosInfinity, NegInfinity -> DecimalNumber(BigDecimal.ZERO)
            NaN -> NaN
        }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    /**
     * BigDecimal equality includes scale, so 1.0 and 1.00 are not equal. hashCode follows the same
     * rule.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        javaClass != other?.javaClass -> false
        else -> value == (other as DecimalNumber).value
    }

    override fun toString(): String {
        return value.toString()
    }

    companion object {
        val zero: DecimalNumber = DecimalNumber("0")

        @JvmField
        val CREATOR = object : Parcelable.Creator<DecimalNumber> {
            // Reads back the single Serializable written by writeToParcel.
            override fun createFromParcel(parcel: Parcel) = DecimalNumber(parcel.readSerializable() as BigDecimal)

            override fun newArray(size: Int) = arrayOfNulls<DecimalNumber>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(value)
    }
}
