package app.core

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

/** [zero] for zero (or no number), [positive] above zero and [negative] below it. */
fun <T> ClientDecimal.bySign(zero: T, positive: T, negative: T): T = DecimalUtils.selectBySign(this, zero, positive, negative)

/** The value at its own scale, a dash when it is no number. */
fun ClientDecimal.formatValue(): String = DecimalUtils.formatOrDash(this)

/** The value followed by [unit], as "1.5 lots". */
fun ClientDecimal.formatWithUnit(unit: String): String = "${formatValue()} $unit"
