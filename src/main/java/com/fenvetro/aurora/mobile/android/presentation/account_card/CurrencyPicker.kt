/*
 * Shows the current metrics currency as a clickable label that opens a dropdown of the available
 * currencies. Picking one passes it to onCurrencyChosen and closes the menu. Only the open or
 * closed flag is kept here, so the caller keeps the chosen currency and must pass it back as
 * metricsCurrency before the label changes. CurrencyLabel only draws the label and forwards
 * clicks.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_card

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import app.core.Currency
import app.core.R
import com.fenvetro.aurora.mobile.android.presentation.components.Label

@Composable
fun CurrencyPicker(
    metricsCurrency: Currency,
    selected: Boolean,
    availableCurrencies: List<Currency>,
    onCurrencyChosen: (Currency) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The open flag is remembered per composition and starts closed, so it resets if the picker
    // leaves composition.
    var expanded by remember { mutableStateOf(false) }
    Column(
        modifier = modifier.animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CurrencyLabel(
            metricsCurrency = metricsCurrency,
            selected = selected,
            onClick = { expanded = !expanded },
        )
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
            },
        ) {
            // The lambda parameter shadows the outer metricsCurrency, so each item reports its own
            // currency. An empty list gives an empty menu.
            availableCurrencies.forEach { metricsCurrency ->
                DropdownMenuItem(onClick = {
                    onCurrencyChosen(metricsCurrency)
                    expanded = false
                }) {
                    Text(metricsCurrency.symbol)
                }
            }
        }
    }
}

@Composable
private fun CurrencyLabel(
    metricsCurrency: Currency,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Selected changes only the background; the text color stays the same.
    val backgroundColor = if (selected) {
        colorResource(R.color.currency_label_background_selected)
    } else {
        colorResource(R.color.currency_label_background)
    }
    val textColor = colorResource(R.color.currency_label_text)
    Label(
        text = metricsCurrency.symbol,
        modifier = modifier.clickable(onClick = onClick),
        trailingIcon = ImageVector.vectorResource(R.drawable.currency_label_icon),
        textColor = textColor,
        backgroundColor = backgroundColor,
    )
}
