package app.core

/**
 * One order (kind 1) or position (kind 2) line over the chart: its account's currency, price,
 * quantity, side (1 buy, 2 sell), details text, key ("account&code") and the order or position.
 */
class OrderDescriptor(
    val kind: Int,
    val currency: String,
    val price: Double,
    val quantity: Long,
    val side: Int,
    val details: String,
    val key: String,
    val source: Any,
) {
    /** The kind under the name the chart's overlay reads it by. */
    fun getType(): Int = kind

    /** The account's currency, the unit the label formats the quantity with. */
    fun getUnit(): String = currency
}
