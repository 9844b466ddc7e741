package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation

import app.core.CandleStyle
import app.core.ChartConfig
import app.core.ChartPeriod
import io.reactivex.Observable

/** The chart's current configuration and the choice of its candle style. */
interface ChartTypeSelectorExchange {
    val config: Observable<ChartConfig>

    fun select(style: CandleStyle)
}

class ChartTypeSelectorExchangeImpl(
    override val config: Observable<ChartConfig>,
    private val onSelected: (CandleStyle) -> Unit
) : ChartTypeSelectorExchange {
    override fun select(style: CandleStyle) = onSelected(style)
}

/** The chart's current configuration and the choice of its candle period. */
interface ChartPeriodSelectorExchange {
    val config: Observable<ChartConfig>

    fun select(period: ChartPeriod)
}

class ChartPeriodSelectorExchangeImpl(
    override val config: Observable<ChartConfig>,
    private val onSelected: (ChartPeriod) -> Unit
) : ChartPeriodSelectorExchange {
    override fun select(period: ChartPeriod) = onSelected(period)
}
