package app.core

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.fenvetro.pipestone.common.api.Decimal

/** Decimals (packed longs) as text. */
object ValueFormatter {
    @JvmStatic
    fun format(value: Long): String = Decimal.format(value)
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
