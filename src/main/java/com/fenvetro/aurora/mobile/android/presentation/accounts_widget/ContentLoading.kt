/*
 * Shows an empty account card while accounts load: every account field is null, the currency list
 * is empty, and both handlers do nothing.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts_widget

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.account_card.AccountCard

@Composable
fun ContentLoading() {
    AccountCard(
        platformType = null,
        cashType = null,
        metric = null,
        metricType = null,
        currency = null,
        isCurrencyEnabled = false,
        availableCurrencies = emptyList(),
        isMetricVisible = true,
        onMetricVisibilityClick = { },
        onCurrencyChosen = { },
    )
}
