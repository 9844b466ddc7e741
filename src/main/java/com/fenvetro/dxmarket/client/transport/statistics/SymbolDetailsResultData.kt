package com.fenvetro.dxmarket.client.transport.statistics

import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.InstrumentTradingHoursTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResponseTO
import java.time.LocalDate

/** An instrument's terms from its details feed ("chart_details_<symbol>"), as the trading screen's widgets read them. */
data class SymbolDetailsResultData(val symbolDetails: SymbolDetails, val data: FinancingData = FinancingData(emptyList()))

/** The instrument's financing, one entry per weekday. */
data class FinancingData(val items: List<app.core.FinancingEntry>)

data class SymbolDetails(
    val tradingHours: InstrumentTradingHoursTO,
    val exDividends: ExDividendItem,
    val response: SymbolDetailsResponseTO
)

/** The next ex-dividend date and what a long (cash) and a short (amount) position are credited or charged per unit. */
data class ExDividendItem(
    val isAvailable: Boolean,
    val date: LocalDate,
    val cash: Double,
    val amount: Double,
    val currency: String
)
