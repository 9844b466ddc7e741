package com.fenvetro.aurora.mobile.android.repos.order.model

import android.os.Parcelable
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountKey
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.base.InstrumentData
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize

/**
 * One working order as the portfolio shows it (OrderMappers.toOrderData builds it from OrderTO).
 * quantity is signed: bought above zero, sold below.
 */
@Parcelize
data class OrderData @JvmOverloads constructor(
    val id: String,
    val comment: String,
    val note: String?,
    val account: AccountKey,
    val instrument: InstrumentData,
    val quantity: ClientDecimal,
    val price: ClientDecimal,
    val triggerPrice: ClientDecimal,
    val limitPrice: ClientDecimal,
    val type: Type,
    val expiration: Expiration,
    val time: LocalDateTime,
    val status: Status,
    val takeProfit: ClientDecimal?,
    val stopLoss: ClientDecimal?,
    val version: Long,
    val otoAvailable: Boolean,
    val ocoGroupId: String? = null,
    /** When a GTD order expires; null when the order carries no date. */
    val expirationDate: LocalDateTime? = null,
    /** The order's caption, last change (epoch ms) and filled and remaining sizes: OrderTO sends none of them. */
    val label: String? = null,
    val lastModified: Long = 0,
    val filledSize: ClientDecimal = DecimalNumber.zero,
    val remainingSize: ClientDecimal = DecimalNumber.zero,
) : Parcelable {

    /** A protection order (stop loss / take profit of a position) admits no OTO; the lists hide it. */
    val isHidden: Boolean
        get() = !otoAvailable

    enum class Type { UNDEFINED, MARKET, CANCEL, LIMIT, STOP, STOP_LIMIT, TRAIL_STOP, TRAIL_STOP_LIMIT }

    enum class Expiration { UNDEFINED, DAY, GTC, IOC, FOK, GTD, SESSION, FAK, KEEP_REMAINDER, CONDITIONAL }

    enum class Status { UNDEFINED, SENDING, PENDING, WORKING, CANCELING, CANCELED, FILLED, REJECTED, EXPIRED, EXECUTING }
}
