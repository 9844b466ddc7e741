package app.core

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.pipestone.common.api.Decimal

/** Decimals (packed longs) as text; the chart's labels take one as their formatter. */
open class ValueFormatter {
    /** Whether the chart's touch picks an item. */
    fun interface Predicate {
        fun apply(item: Any?): Boolean
    }

    companion object {
        @JvmStatic
        fun format(value: Long): String = Decimal.format(value)

        /** A number's text with its integer digits grouped by thousands. */
        @JvmStatic
        fun formatNumber(value: String): String = value.formatNumber()

        /** An order's or position's size in lots of the instrument. */
        @JvmStatic
        fun formatSize(quantity: Long, currency: String, instrument: InstrumentTO): String {
            val lot = Decimal.toDouble(instrument.lotSize)
            val size = if (lot > 0) Decimal.toDouble(quantity) / lot else Decimal.toDouble(quantity)
            return if (size.isNaN()) Decimal.format(quantity) else Decimal.format(Decimal.encode(size))
    }

    /** An order's or position's quantity, in the account's currency where the instrument trades in it. */
    @JvmStatic
    fun formatQuantity(quantity: Long, currency: String, instrument: InstrumentTO): String =
        if (instrument.currency == currency) "${Decimal.format(quantity)} $currency" else Decimal.format(quantity)

    /** A spread bet's stake per point. */
    @JvmStatic
    fun formatSpreadBetQuantity(quantity: Long): String = Decimal.format(quantity)
    }
}

/** A decimal as text, green when above zero and red below. */
object ColorFormatter {
    @JvmStatic
    fun format(context: Context?, value: Long, prefix: String, suffix: String): CharSequence {
        val text = SpannableString(prefix + Decimal.format(value) + suffix)
        val sign = Decimal.signum(value)
        if (sign != 0) {
            val color = if (sign > 0) Color.rgb(0x1B, 0x8A, 0x3A) else Color.rgb(0xC6, 0x28, 0x28)
            text.setSpan(ForegroundColorSpan(color), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
