package common

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ProfitLossValue
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** Asks whoever holds an instrument's positions to close them all. */
data class ClosePositionsEvent(val symbol: String)

typealias EventDispatcher = app.core.EventDispatcher

/** Builds styled text: each span call styles every occurrence of a part of the text. */
class SpanTextBuilder private constructor(text: CharSequence) {
    val result = SpannableString(text)

    /** Gives each occurrence of [part] the size [size] (dp when [dip], else px). */
    fun span(part: String, size: Int, dip: Boolean): SpanTextBuilder {
        var at = result.indexOf(part)
        while (part.isNotEmpty() && at >= 0) {
            result.setSpan(AbsoluteSizeSpan(size, dip), at, at + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            at = result.indexOf(part, at + part.length)
        }
        return this
    }

    companion object {
        @JvmStatic
        fun from(text: CharSequence) = SpanTextBuilder(text)
    }
}

/** The amount with its sign and two decimals, green for a profit and red for a loss; a dash when unknown. */
fun amountText(value: ProfitLossValue): CharSequence {
    val amount = value.amount as? DecimalNumber ?: return "-"
    val text = DecimalFormat("+#,##0.00;-#,##0.00", DecimalFormatSymbols(Locale.US)).format(amount.value)
    val color = when {
        value.sign > 0 -> Color.rgb(0x1B, 0x8A, 0x3A)
        value.sign < 0 -> Color.rgb(0xC6, 0x28, 0x28)
        else -> Color.GRAY
    }
    return SpannableString(text).apply { setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

fun TextView.setStyledText(text: CharSequence) = setText(text, TextView.BufferType.SPANNABLE)

fun View.gone() { visibility = View.GONE }

fun View.visible() { visibility = View.VISIBLE }
