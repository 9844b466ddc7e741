/*
 * Describes one executed trade with its amounts, currency, commissions and instrument, and
 * flattens it into a Parcel field by field. writeToParcel and CREATOR.createFromParcel form a pair
 * whose sequence must match exactly, because the parcel carries no field names. Nested values are
 * written three ways: decimals through writeParcelable with a class header, enums as their names,
 * and currency, commissions and instrument inline through their own writeToParcel.
 */
package com.fenvetro.aurora.mobile.android.repos.history.model

import android.os.Parcel
import android.os.Parcelable
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.InstrumentData
import java.util.Date

/**
 * Represents trade history data.
 */
data class TradeHistoryData(
    /**
     * Trade creation date.
     */
    val dateTimeCreated: Date,
    /**
     * Trade id.
     */
    val tradeId: Int,
    /**
     * Account ID
     */
    val accountId: Int,
    /**
     * Order chain id.
     */
    val orderChainId: Int,
    /**
     * Trade symbol.
     */
    val symbol: String,
    /**
     * Trade code.
     */
    val tradeCode: String,
    /**
     * Side of trade.
     */
    val tradeSide: TradeSideData,
    /**
     * Effect of trade on position.
     */
    val positionEffect: PositionEffectData,
    /**
     * Trade qty.
     */
    val quantity: ClientDecimal,
    /**
     * Trade price.
     */
    val fillPrice: ClientDecimal,
    /**
     * Full cost amount
     */
    val fullCost: ClientDecimal,
    /**
     * Full cost currency object.
     */
    val fullCostCurrency: CurrencyData,
    /**
     * Full list of commissions.
     */
    val commissions: List<CommissionData>,
    /**
     * Settled PL.
     */
    val settledPl: ClientDecimal,
    /**
     * Settled in-pips p/l.
     */
    val settledPlPips: ClientDecimal,
    /**
     * Instrument-related properties.
     */
    val instrument: InstrumentData,
    /**
     * Contract size.
     */
    val size: ClientDecimal
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(dateTimeCreated)
        out.writeInt(tradeId)
        out.writeInt(accountId)
        out.writeInt(orderChainId)
        out.writeString(symbol)
        out.writeString(tradeCode)
        // Enums travel as their constant names, and valueOf on the reading side throws
        // IllegalArgumentException if a name is not a constant of the reading enum.
        out.writeString(tradeSide.name)
        out.writeString(positionEffect.name)
        out.writeParcelable(quantity, flags)
        out.writeParcelable(fillPrice, flags)
        out.writeParcelable(fullCost, flags)
        fullCostCurrency.writeToParcel(out, flags)
        // The count goes first so the reader knows how many inline CommissionData blocks follow;
        // for two commissions the parcel holds 2, then two amount-and-currency blocks.
        out.writeInt(commissions.size)
        commissions.forEach { it.writeToParcel(out, flags) }
        out.writeParcelable(settledPl, flags)
        out.writeParcelable(settledPlPips, flags)
        // The instrument is written inline without a class header, matching InstrumentData.CREATOR
        // on the reading side.
        instrument.writeToParcel(out, flags)
        out.writeParcelable(size, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeHistoryData> = object : Parcelable.Creator<TradeHistoryData> {
            // The reads mirror writeToParcel step for step, and swapping two Int or two decimal
            // reads would not fail but would silently assign values to the wrong fields.
            override fun createFromParcel(parcel: Parcel): TradeHistoryData = TradeHistoryData(
                parcel.readSerializable() as Date,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                TradeSideData.valueOf(parcel.readString()!!),
                PositionEffectData.valueOf(parcel.readString()!!),
                parcel.readParcelable(TradeHistoryData::class.java.classLoader)!!,
                parcel.readParcelable(TradeHistoryData::class.java.classLoader)!!,
                parcel.readParcelable(TradeHistoryData::class.java.classLoader)!!,
                CurrencyData.CREATOR.createFromParcel(parcel),
                mutableListOf<CommissionData>().apply {
                    val commissionCount = parcel.readInt()
                    // A count of zero skips the loop and yields an empty list.
                    for (i in 0 until commissionCount) {
                        add(CommissionData.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readParcelable(TradeHistoryData::class.java.classLoader)!!,
                parcel.readParcelable(TradeHistoryData::class.java.classLoader)!!,
                InstrumentData.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(TradeHistoryData::class.java.classLoader)!!
            )

            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // requires for array unparceling.
            override fun newArray(size: Int): Array<TradeHistoryData?> = arrayOfNulls(size)
        }
    }
}
