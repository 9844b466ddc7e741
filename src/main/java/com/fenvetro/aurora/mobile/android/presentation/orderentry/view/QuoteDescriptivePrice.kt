/*
 * Shows a caption that fills the format resource with a quantity of 1, the base currency, the
 * formatted price and the quote currency. The price alone is colored by quote direction, and the
 * rest of the text keeps the caption color.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.view

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

import com.fenvetro.aurora.mobile.android.repos.instrument.model.QuoteData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

import app.core.ResourceIds3
import app.core.StringRes
import app.core.formatOrDash

@Composable
fun QuoteDescriptivePrice(
    baseCurrency: String,
    quoteCurrency: String,
    price: ClientDecimal,
    direction: QuoteData.Direction,
    modifier: Modifier = Modifier,
) {
    val priceColor = colorResource(
        getDirectionColorId(direction)
    )
    val formattedPrice = price.formatOrDash()
    val text = String.format(
        stringResource(StringRes.quoteDescriptivePriceFormat),
        "1", baseCurrency, formattedPrice, quoteCurrency
    )
    // Takes the first match in the whole text, so if the same characters appear earlier (for
    // example a price of "1" after the leading "1"), that earlier span gets the color.
    val priceIndex = text.indexOf(formattedPrice)
    val annotatedText = buildAnnotatedString {
        append(text)
        addStyle(
            style = SpanStyle(
                color = priceColor
            ),
            start = priceIndex,
            end = priceIndex + formattedPrice.length
        )
    }
    // The caption color applies to the whole text, and the span style replaces it only over the
    // price range.
    Text(
        text = annotatedText,
        modifier = modifier,
        color = colorResource(ResourceIds3.captionTextColor),
        style = MaterialTheme.typography.caption,
    )
}

/**
 * Any direction other than UP or DOWN gets the neutral color.
 */
private fun getDirectionColorId(
    direction: QuoteData.Direction,
): Int {
    return when (direction) {
        QuoteData.Direction.UP -> ResourceIds3.quoteUpColor
        QuoteData.Direction.DOWN -> ResourceIds3.quoteDownColor
        else -> ResourceIds3.quoteNeutralColor
    }
}
