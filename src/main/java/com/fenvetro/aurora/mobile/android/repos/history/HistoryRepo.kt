/*
 * Both observe methods combine the period and account flows into one stream of requests, which
 * emits once each flow has a value and again whenever either one changes. The request builder
 * covers the first day from its start through the last millisecond of the end day, in the device's
 * zone. Orders are mapped by OrderHistoryMapper; trades are mapped here.
 */
package com.fenvetro.aurora.mobile.android.repos.history

import app.core.DecimalUtils
import app.core.HistoryApi
import app.core.InstrumentConverters
import app.core.OrderHistoryMapper
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.aurora.mobile.android.repos.history.model.HistoryPeriod
import com.fenvetro.aurora.mobile.android.repos.history.model.OrderHistoryData
import com.fenvetro.aurora.mobile.android.repos.history.model.PositionEffectData
import com.fenvetro.aurora.mobile.android.repos.history.model.TradeHistoryData
import com.fenvetro.aurora.mobile.android.repos.history.model.TradeSideData
import com.fenvetro.aurora.mobile.pipes.coroutines.toDuplexFlow
import com.fenvetro.mobile.dxplatform.api.account.AccountStatementReportRequestTO
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryTO
import com.fenvetro.pipestone.common.api.Decimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date

/**
 * Order history and trades of an account over a period; each new period or account is sent as a
 * new request on the same feed.
 */
class HistoryRepo(private val api: HistoryApi) {

    /**
     * Each history entry becomes one OrderHistoryData through OrderHistoryMapper.
     */
    fun observeHistory(period: Flow<HistoryPeriod>, accountId: Flow<Int>): Flow<List<OrderHistoryData>> =
        api.orders().toDuplexFlow(combine(period, accountId, ::request))
            .map { list -> list.map(OrderHistoryMapper::toOrderHistoryData) }

    /**
     * Uses the same requests as observeHistory, but maps each entry into a trade record.
     */
    fun observeTrades(period: Flow<HistoryPeriod>, accountId: Flow<Int>): Flow<List<TradeHistoryData>> =
        api.trades().toDuplexFlow(combine(period, accountId, ::request))
            .map { list -> list.map(::toTradeHistoryData) }

    /** The whole of both days, in the device's zone, of the account. */
    private fun request(period: HistoryPeriod, accountId: Int) = AccountStatementReportRequestTO(
        accountId,
        period.startDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
        period.endDate.atTime(LocalTime.MAX).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
    )

    /** A fill of an order; the history holds one entry per fill. */
    private fun toTradeHistoryData(to: OrderHistoryTO): TradeHistoryData {
        // The instrument's currency fills both code fields of fullCostCurrency, with 2 decimals.
        val currency = to.instrument.currency
        // tradeId uses the last 9 digits of orderId, which always fit in an Int. For example,
        // "ORD-1234567890" gives 234567890. When orderId has no digits, tradeId falls back to its
        // hashCode and orderChainId falls back to 0. fullCost is |filledQuantity × price| worked
        // out in doubles; for example, 2 × 150.5 gives 301.0. accountId, positionEffect,
        // commissions, settled P/L and size are fixed values, not read from the entry.
        return TradeHistoryData(
            dateTimeCreated = Date(to.time),
            tradeId = to.orderId.filter(Char::isDigit).takeLast(9).toIntOrNull() ?: to.orderId.hashCode(),
            accountId = 0,
            orderChainId = to.orderId.filter(Char::isDigit).takeLast(9).toIntOrNull() ?: 0,
            symbol = to.instrument.symbol,
            tradeCode = to.orderId,
            tradeSide = when (to.side) {
                // Only BUY and SELL carry over; any other side becomes UNDEFINED.
                OrderOperationEnum.BUY -> TradeSideData.BUY
                OrderOperationEnum.SELL -> TradeSideData.SELL
                else -> TradeSideData.UNDEFINED
            },
            positionEffect = PositionEffectData.UNDEFINED,
            quantity = DecimalUtils.fromLong(to.filledQuantity),
            fillPrice = DecimalUtils.fromLong(to.price),
            fullCost = DecimalUtils.fromLong(
                Decimal.encode(Math.abs(Decimal.toDouble(to.filledQuantity) * Decimal.toDouble(to.price)))
            ),
            fullCostCurrency = CurrencyData(currency, currency, 2, "#.00"),
            commissions = emptyList(),
            settledPl = DecimalUtils.fromLong(0),
            settledPlPips = DecimalUtils.fromLong(0),
            instrument = InstrumentConverters.toInstrumentData(to.instrument),
            size = DecimalUtils.fromLong(Decimal.encode(1.0)),
        )
    }
}
