package app.core

import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.base.NaN
import java.time.LocalDateTime

/**
 * A snapshot of the cash order being entered, as OrderEntryRepo builds it after each input: the
 * side, the amount entered (spend or receive), the other amount at the rate, the bounds, the
 * expiration, and the errors and hints of the fields.
 */
data class OrderEntryState(
    val isSpend: Boolean,
    val type: OrderData.Type,
    val price: ClientDecimal,
    val quantity: ClientDecimal,
    val spend: ClientDecimal,
    val receive: ClientDecimal,
    val rate: ClientDecimal,
    val outputCurrency: CurrencyData,
    val expiration: OrderData.Expiration,
    val expirationDate: LocalDateTime?,
    val availableExpirations: List<OrderData.Expiration>,
    val availableTypes: List<OrderData.Type>,
    val minimumQuantity: ClientDecimal,
    val maximumQuantity: ClientDecimal,
    val symbols: OrderSymbols,
    val names: CurrencyNames,
    val isSell: Boolean = false,
    val tradeFee: ClientDecimal = NaN.VALUE,
    val errors: Fields = Fields(),
    val hints: Fields = Fields(),
) {
    class CurrencyNames(val from: String?, val to: String?, val settle: String?)

    class OrderSymbols(val from: String?, val to: String?, val settle: String?)

    /** A text per field: the order price, the amount to spend and the amount to receive. */
    data class Fields(val orderPrice: String? = null, val spend: String? = null, val receive: String? = null)

    val orderType: OrderData.Type get() = type

    val availableOrderTypes: List<OrderData.Type> get() = availableTypes

    val orderPrice: ClientDecimal get() = price

    /** The most the account can spend. */
    val spendAvailable: ClientDecimal get() = maximumQuantity

    /** What spending all of it would bring: a buy receives the base currency, a sell the quote one. */
    val receiveAvailable: ClientDecimal
        get() {
            val max = (maximumQuantity as? DecimalNumber)?.value ?: return NaN.VALUE
            val rate = (rate as? DecimalNumber)?.value?.takeIf { it.signum() != 0 } ?: return NaN.VALUE
            return DecimalNumber(if (isSell) max.multiply(rate) else max.divide(rate, 8, java.math.RoundingMode.DOWN))
        }

    val totalSpend: ClientDecimal get() = if (tradeFee is NaN) spend else spend add tradeFee

    val currency: CurrencyData get() = outputCurrency

    val expireAt: LocalDateTime? get() = expirationDate
}
