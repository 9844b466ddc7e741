/*
 * Lays out margin-account metrics as a two-column grid with 12 dp gaps. The composable drops
 * base-currency equity entries and orders the rest by each key's order value. It then renders each
 * remaining metric as a cell built from its formatted amount, label, colour and title. A sample
 * set of six metrics is kept at top level alongside it.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.views.ItemGrid
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetric
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetricKey
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber

import app.core.xv

/**
 * Six sample metrics go into one array inside a list that is passed to xv.e; BALANCE appears three
 * times, and only OPEN_PL is marked colored.
 */
val previewMetrics = xv.e(
    listOf(
        arrayOf(
            AccountMetric(key = AccountMetricKey.EQUITY, value = DecimalNumber("10000250.00"), colored = false),
            AccountMetric(key = AccountMetricKey.OPEN_PL, value = DecimalNumber("13134962.07"), colored = true),
            AccountMetric(key = AccountMetricKey.BALANCE, value = DecimalNumber("10013162.07"), colored = false),
            AccountMetric(
                key = AccountMetricKey.INITIAL_MARGIN,
                value = DecimalNumber("13424962.07"),
                colored = false,
            ),
            AccountMetric(key = AccountMetricKey.BALANCE, value = DecimalNumber("10013962.07"), colored = false),
            AccountMetric(key = AccountMetricKey.BALANCE, value = DecimalNumber("10013962.07"), colored = false),
        )
    )
)

@Composable
fun MarginAccountCardBody(
    metrics: List<AccountMetric>,
    modifier: Modifier = Modifier,
) {
    // sortedWith is stable, so metrics whose keys share an order value keep their incoming order,
    // as with the repeated BALANCE entries in the sample set.
    ItemGrid(
        items = metrics
            .filter { it.key != AccountMetricKey.BASE_CURRENCY_EQUITY }
            .sortedWith { a, b -> compareValues(a.key.order, b.key.order) },
        columns = 2,
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        content = { item ->
            MarginAccountMetricContent(
                value = item.formatAmount(),
                label = item.key.getLabel(),
                valueColor = item.valueColor(),
                title = item.key.getTitle(),
            )
        }
    )
}
