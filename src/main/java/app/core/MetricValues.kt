package app.core

import java.text.NumberFormat

/** A metric value as a card shows it: the value, or the dash while the server has sent none. */
sealed class MetricValueResult {
    data class Value(val value: MetricValue) : MetricValueResult()
    object Loading : MetricValueResult()
}

fun toValueResult(value: MetricValue): MetricValueResult = MetricValueResult.Value(value)

/** The amount with grouping and two decimals in the user's locale. */
fun MetricValue.format(): String? = NumberFormat.getNumberInstance().apply {
    minimumFractionDigits = 2
    maximumFractionDigits = 2
}.format(value)
