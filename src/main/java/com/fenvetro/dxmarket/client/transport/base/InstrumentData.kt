/*
 * Immutable, parcelable description of a tradable instrument. Equality, hashCode and toString all
 * cover the same seven constructor fields. The parcel layout written by writeToParcel is read back
 * field by field, in the same order, by CREATOR. EMPTY gives a ready instance with blank text and
 * UNDEFINED type.
 */
package com.fenvetro.dxmarket.client.transport.base

import android.os.Parcel
import android.os.Parcelable

class InstrumentData(
    val symbol: String,
    val name: String,
    val instrumentPipCount: Int,
    val instrumentDescription: String,
    val isQuantityInCurrency: Boolean,
    val isTradingOpened: Boolean,
    val type: com.fenvetro.dxmarket.client.transport.base.InstrumentType
) : Parcelable {
    /**
     * Returns the same string as instrumentDescription.
     */
    val description: String
        get() = instrumentDescription

    /**
     * True for five types: SPREAD_BET and the four SB_ types.
     */
    val isSpreadBet: Boolean
        get() = type == com.fenvetro.dxmarket.client.transport.base.InstrumentType.SPREAD_BET ||
               type == com.fenvetro.dxmarket.client.transport.base.InstrumentType.SB_FOREX ||
                type == com.fenvetro.dxmarket.client.transport.base.InstrumentType.SB_FUTURES ||
                type == com.fenvetro.dxmarket.client.transport.base.InstrumentType.SB_OPTION ||
                type == com.fenvetro.dxmarket.client.transport.base.InstrumentType.SB_STOCK

    override fun describeContents() = 0

    /**
     * Two instances are equal only when all seven fields match. A change to the field list must be
     * made here, in hashCode, and in the parcel code together.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is InstrumentData -> {
            when {
                symbol != other.symbol -> false
                name != other.name -> false
                instrumentPipCount != other.instrumentPipCount -> false
                instrumentDescription != other.instrumentDescription -> false
                isQuantityInCurrency != other.isQuantityInCurrency -> false
                isTradingOpened != other.isTradingOpened -> false
                type != other.type -> false
                else -> true
            }
        }
        else -> false
    }

    /**
     * Each field is folded in with the multiplier 31, in the same field order as equals.
     */
    override fun hashCode(): Int {
        var result = symbol.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + instrumentPipCount
        result = 31 * result + instrumentDescription.hashCode()
        result = 31 * result + isQuantityInCurrency.hashCode()
        result = 31 * result + isTradingOpened.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "InstrumentData(symbol=$symbol, name=$name, instrumentPipCount=$instrumentPipCount, " +
                "instrumentDescription=$instrumentDescription, isQuantityInCurrency=$isQuantityInCurrency, " +
                "isTradingOpened=$isTradingOpened, type=$type)"
    }

    /**
     * The order must match createFromParcel exactly. Booleans are written as 1 or 0, and the type
     * as its enum constant name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(symbol)
            writeString(name)
            writeInt(instrumentPipCount)
            writeString(instrumentDescription)
            writeInt(if (isQuantityInCurrency) 1 else 0)
            writeInt(if (isTradingOpened) 1 else 0)
            // Storing the name means createFromParcel fails with IllegalArgumentException if no
            // constant has that name.
            writeString(type.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InstrumentData> {
            // A null string read from the parcel makes !! throw a NullPointerException.
            override fun createFromParcel(parcel: Parcel): InstrumentData = InstrumentData(
                symbol = parcel.readString()!!,
                name = parcel.readString()!!,
                instrumentPipCount = parcel.readInt(),
                instrumentDescription = parcel.readString()!!,
                isQuantityInCurrency = parcel.readInt() != 0,
                isTradingOpened = parcel.readInt() != 0,
                type = InstrumentType.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<InstrumentData?> = arrayOfNulls(size)
        }

        /**
         * Note that isTradingOpened is true here while pip count is 0 and type is UNDEFINED.
         */
        val EMPTY = InstrumentData("", "", 0, "", false, true, InstrumentType.UNDEFINED)
    }
}
