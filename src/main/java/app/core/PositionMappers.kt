package app.core

import com.fenvetro.aurora.mobile.android.repos.account.converters.toAccountKey
import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO

/** A protection order without a price (encoded 0) is absent. */
private fun ProtectionOrderTO.priceOrNull(): ClientDecimal? =
    DecimalUtils.fromLong(price).takeIf { it is DecimalNumber }

/** The position as the lists show it; it sorts by its opening time. */
fun PositionTO.toPositionData(): PositionData =
    PositionData(
        code = code,
        account = accountKey.toAccountKey(),
        instrument = instrument,
        quantity = quantity,
        size = DecimalUtils.fromLong(quantity),
        price = DecimalUtils.fromLong(openPrice),
        pl = DecimalUtils.fromLong(plOpen),
        marketValue = DecimalUtils.fromLong(marketValue),
        stopLoss = stopLoss.priceOrNull(),
        takeProfit = takeProfit.priceOrNull(),
        sortKey = openTime,
    )

/**
 * The net position with the single positions it sums up: those of [positions] in the same
 * account and instrument, newest first.
 */
fun PositionTO.toAggregatedPositionData(positions: List<PositionTO>): AggregatedPositionData =
    AggregatedPositionData(
        code = code,
        account = accountKey.toAccountKey(),
        instrumentSymbol = instrument.symbol,
        size = DecimalUtils.fromLong(quantity),
        price = DecimalUtils.fromLong(openPrice),
        pl = DecimalUtils.fromLong(plOpen),
        marketValue = DecimalUtils.fromLong(marketValue),
        positions = positions
            .filter { it.accountKey.id == accountKey.id && it.instrument.id == instrument.id }
            .map { it.toPositionData() }
            .sortedByDescending { it.sortKey },
        sortKey = openTime,
    )
