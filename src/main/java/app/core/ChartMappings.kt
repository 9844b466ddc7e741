/*
 * Kotlin extension forms of the ChartMappingsKt conversions, each passing its receiver straight
 * through; the JvmName puts them in the Java class ChartMappingsExt instead of the default
 * ChartMappingsKt this file would get.
 */
@file:JvmName("ChartMappingsExt")

package app.core

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum

// ChartMappingsKt's mappings as the Kotlin callers name them.

fun ChartParams.toChartConfig(): ChartConfig = ChartMappingsKt.toChartConfig(this)

fun CandleStyle.toChartType(): ChartMetrics.ChartType = ChartMappingsKt.toChartType(this)

fun ChartPeriod.toAggregationPeriodEnum(): ChartAggregationPeriodEnum = ChartMappingsKt.toAggregationPeriodEnum(this)
