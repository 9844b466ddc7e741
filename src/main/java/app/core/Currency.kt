package app.core

/**
 * A currency by its code (shown as its symbol) and description.
 */
data class Currency(val symbol: String, val description: String)

/**
 * A metric amount.
 */
data class MetricValue(val value: java.math.BigDecimal)

/**
 * Reads a pipestone encoded decimal.
 */
fun Long.toDecimal(): MetricValue =
    MetricValue(java.math.BigDecimal.valueOf(com.fenvetro.pipestone.common.api.Decimal.toDouble(this)))
