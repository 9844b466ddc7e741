/*
 * Shows the display currency in a card that expands into the list of available currencies. Whether
 * the list is open is kept only in this composable. The model only hears about taps through
 * onPickerClick and about choices through onCurrencySelect, and the shown currency changes only
 * when the caller passes a new one.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts.view

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material.icons.rounded.ArrowDropUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData

/**
 * The currency the accounts' metrics are shown in; a tap opens the list of the available
 * currencies, and picking one closes it.
 */
@Composable
fun CurrencyPicker(
    currency: CurrencyData,
    availableCurrencies: List<CurrencyData>,
    onPickerClick: () -> Unit,
    onCurrencySelect: (CurrencyData) -> Unit,
    modifier: Modifier = Modifier,
    elevation: Dp = 6.dp,
) {
    // The open/closed flag survives recomposition but is reset to closed when the picker leaves
    // the composition, because it is held with remember.
    var expanded by remember { mutableStateOf(false) }
    // The elevation defaults to 6 dp and callers may override it.
    Card(modifier = modifier, shape = RoundedCornerShape(8.dp), elevation = elevation) {
        // The height change is animated when the list opens or closes.
        Column(modifier = Modifier.animateContentSize()) {
            // The whole header row is the tap target and carries the accessibility label
            // "currency_picker".
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The flag is flipped before onPickerClick is called. The callback fires
                        // on both opening and closing, so it cannot tell which happened.
                        expanded = !expanded
                        onPickerClick()
                    }
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .semantics { contentDescription = "currency_picker" },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The code takes all spare width, which pushes the arrow to the end.
                Text(
                    text = currency.currencyCode,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.subtitle1,
                )
                // The arrow points up while the list is open.
                Icon(if (expanded) Icons.Rounded.ArrowDropUp else Icons.Rounded.ArrowDropDown, contentDescription = null)
            }
            // Options exist in the layout only while the list is open.
            if (expanded) {
                // Every available currency is listed, the current one included, and it is marked
                // by matching currency code. A pick closes the list and then reports the choice.
                availableCurrencies.forEach { option ->
                    CurrencyOption(
                        currency = option,
                        selected = option.currencyCode == currency.currencyCode,
                        onClick = {
                            expanded = false
                            onCurrencySelect(option)
                        },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}
