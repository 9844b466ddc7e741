package app.core

import com.fenvetro.aurora.mobile.android.repos.order.model.OrderGroupData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Number and date texts of the portfolio lists and their sheets.
 */
object TextFormat {
    /** A number text as shown: a plain dash for a missing value, the text otherwise. */
    fun format(text: String): String = text.ifBlank { "\u2014" }
}

/** The value with its own scale, or a dash when it is not a number. */
fun ClientDecimal.toDisplayString(): String = DecimalUtils.formatOrDash(this)

fun String.toDisplayText(): String = TextFormat.format(this)

/** Groups the integer digits by thousands: "12345.60" gives "12,345.60"; other text stays. */
fun String.formatNumber(): String {
    val match = Regex("^([-+]?)(\\d+)(\\.\\d*)?$").find(this) ?: return this
    val (sign, digits, fraction) = match.destructured
    return sign + digits.reversed().chunked(3).joinToString(",").reversed() + fraction
}

fun <T> ClientDecimal.selectBySign(zero: T, positive: T, negative: T): T =
    DecimalUtils.selectBySign(this, zero, positive, negative)

fun ClientDecimal.signum(): Int = selectBySign(0, 1, -1)

/** The absolute quantity, as a text. */
fun ClientDecimal.formatQuantity(): String = DecimalUtils.formatOrDash(DecimalUtils.abs(this))

fun LocalDateTime.formatDate(): String = format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT))

/** A key that stays the same for a group while its orders do: their ids. */
fun orderGroupKey(group: OrderGroupData): Any = group.orders.joinToString(",") { it.id }

/** The absolute quantity followed by its unit. */
fun ClientDecimal.formatQuantity(unit: String): String = formatQuantity() + " " + unit

/** The value with its own scale, or a dash when it is not a number. */
fun ClientDecimal.formatted(): String = DecimalUtils.formatOrDash(this)

fun ClientDecimal.abs(): ClientDecimal = DecimalUtils.abs(this)

/** A number text without the zeros that end its fraction: "1.2500" gives "1.25", "3.00" gives "3". */
fun String.truncate(): String = if (!contains('.') || !matches(Regex("^[-+]?[\\d,]*\\.\\d+$"))) this else trimEnd('0').trimEnd('.')
