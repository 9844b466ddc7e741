/*
 * Formatting helpers for ClientDecimal prices that use the current Compose locale. They format a
 * DecimalNumber with exactly as many fraction digits as its scale and report that locale's decimal
 * separator. They also map a digit offset around the separator to a character index in the
 * formatted text. Any ClientDecimal other than a DecimalNumber gives null.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.intl.Locale
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat

@Composable
fun ClientDecimal.formatPriceOrNull(locale: Locale = Locale.current): String? {
    return when (this) {
        is DecimalNumber -> {
            val value = this.value
            val formatter = (NumberFormat.getInstance(
                java.util.Locale.forLanguageTag(locale.toLanguageTag())
            ) as DecimalFormat)
            // Setting both minimum and maximum fraction digits to the scale keeps trailing zeros.
            // For example, 1234.50 with scale 2 formats as 1,234.50 under en-US.
            formatter.minimumFractionDigits = value.scale()
            formatter.maximumFractionDigits = value.scale()
            formatter.format(value)
        }
        else -> null
    }
}

@Composable
fun ClientDecimal.priceDecimalSeparator(locale: Locale = Locale.current): Char? {
    return when (this) {
        is DecimalNumber -> {
            this.value
            DecimalFormatSymbols.getInstance(
                java.util.Locale.forLanguageTag(locale.toLanguageTag())
            ).decimalSeparator
        }
        else -> null
    }
}

// Moves from the decimal separator over the given number of digits; null when the string runs out.
@Composable
fun String.getCharIndexFromDigitIndex(digitIndex: Int, price: ClientDecimal): Int? {

    // The separator comes from the current locale, so the string should have been formatted with
    // that locale.
    val separator = price.priceDecimalSeparator() ?: return null
    val separatorIndex = indexOf(separator)

    var charIndex = separatorIndex
    var digitCount = 0

    // When there is no separator, the result is the last character's index, which is -1 for an
    // empty string.
    if (charIndex == -1) return length - 1

    charIndex++

    if (digitIndex > 0) {
        while (digitCount < digitIndex) {
            charIndex++
            val charInPos = getOrNull(charIndex) ?: return null
            if (charInPos.isDigit()) digitCount++
        }

        return charIndex
    } else {

        while (digitCount > digitIndex) {
            charIndex--
            val charInPos = getOrNull(charIndex) ?: return null
            if (charInPos.isDigit()) digitCount--
        }

        return charIndex
    }

}
