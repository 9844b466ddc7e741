/*
 * Draws the top of the cash order form: a sell/buy switcher bound to data.isSell and a picker
 * showing the current order type. The switcher reports changes through onIsSellChecked, while
 * tapping the picker only sets isSubmitting on the shared CashOrderContentState, leaving any
 * reaction to code that observes that state.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.create.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.core.StringRes
import app.core.displayText

import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState
import com.fenvetro.aurora.mobile.android.presentation.views.input.AuroraPicker

@Composable
fun FormHeader(data: CreateCashOrderViewModel.Data, state: CashOrderContentState, onIsSellChecked: (Boolean) -> Unit) {
    Spacer(Modifier.height(8.dp))

    SellBuySwitcher(
        checked = data.isSell,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        onChecked = onIsSellChecked
    )

    Spacer(Modifier.height(16.dp))

    // The picker shows data.orderType's display text, so its value comes only from the view model;
    // a click sets a flag instead of editing the value.
    AuroraPicker(
        value = data.orderType.displayText(),
        hint = stringResource(StringRes.orderTypeLabel),
        onClick = {
            state.isSubmitting = true
        },
        modifier = Modifier.padding(horizontal = 16.dp)
    )
}
