/*
 * Gathers the instrument-statistics types: three aliases for one result type, interfaces that
 * supply its Observable per symbol, the converter from the symbol-details response, two event
 * classes and a number formatter. toState picks the nearest ex-dividend date not yet past and
 * groups the financing entries before building the result.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.statistics.ExDividendItem
import com.fenvetro.dxmarket.client.transport.statistics.SymbolDetails
import com.fenvetro.mobile.dxplatform.api.quote.ExDividendTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResponseTO
import com.fenvetro.pipestone.common.api.Decimal
import io.reactivex.Observable
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Locale

/** The instrument details that the widgets read, under the names their files use. */
typealias SymbolDetailsResultData = com.fenvetro.dxmarket.client.transport.statistics.SymbolDetailsResultData
typealias SymbolDetailsResult = com.fenvetro.dxmarket.client.transport.statistics.SymbolDetailsResultData
typealias StatisticsState = com.fenvetro.dxmarket.client.transport.statistics.SymbolDetailsResultData

interface StatisticsObservables {
    fun statisticsStateObservable(instrumentSymbol: String): Observable<StatisticsState>

    /**
     * Forwards to statisticsStateObservable, so implementers need only supply that one.
     */
    fun statistics(instrumentSymbol: String): Observable<StatisticsState> = statisticsStateObservable(instrumentSymbol)
}

interface HasStatisticsObservables {
    fun statisticsObservables(): StatisticsObservables
}

object StatisticsConverters {
    /** The feed's symbol details; the first ex-dividend date still to come is the one shown. */
    @JvmStatic
    fun toState(data: Any): StatisticsState {
        val response = data as SymbolDetailsResponseTO
        // Today and each ex-dividend date are both taken in UTC, so the cutoff does not shift with
        // the device's time zone.
        val today = LocalDate.now(ZoneOffset.UTC)
        // Entries dated today still count; e.g. dates of yesterday, today and next week give
        // today. minByOrNull on the raw millis keeps the earliest remaining entry.
        val next = response.exDividends.map { it as ExDividendTO }
            .filter { !it.date.toDate().isBefore(today) }
            .minByOrNull { it.date }
        // With no upcoming entry the item is flagged absent, dated today, with zero amounts; a
        // missing currency becomes an empty string.
        val exDividends = ExDividendItem(
            next != null,
            next?.date?.toDate() ?: today,
            next?.let { Decimal.toDouble(it.longAmount) } ?: 0.0,
            next?.let { Decimal.toDouble(it.shortAmount) } ?: 0.0,
            response.instrument.currency ?: ""
        )
        val financing = com.fenvetro.dxmarket.client.transport.statistics.FinancingData(FinancingGroups.entries(response.financing.map { it as com.fenvetro.mobile.dxplatform.api.quote.FinancingTO }))
        return StatisticsState(SymbolDetails(response.tradingHours, exDividends, response), financing)
    }

    private fun Long.toDate(): LocalDate = Instant.ofEpochMilli(this).atZone(ZoneOffset.UTC).toLocalDate()
}

data class TradingHoursToggleEvent(val symbol: String)

data class ExDividendsEvent(val symbol: String)

/** Grouped thousands and two to eight decimals: 1234.5 gives "1,234.50". */
fun Double.asDecimalFormatted(): String =
    DecimalFormat("#,##0.00######", DecimalFormatSymbols(Locale.US)).format(this)
