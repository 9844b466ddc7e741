/*
 * Renders account metrics as cards inside a grid, driven by an MVIKotlin store.
 * AccountMetricsWidget collects the store's state flow as Compose state and passes it down
 * together with store::accept as the action sink. Cells become either fixed cards or cards that
 * flip between two metrics. A flip sends FlipCard with the cell's list index back to the store.
 * Every face shares the state's cash type and is drawn through MetricCardFace into a MetricCard of
 * fixed height.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_metrics_widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import com.fenvetro.aurora.mobile.android.presentation.home.view.MetricCard
import com.fenvetro.aurora.mobile.android.presentation.views.Flippable
import com.fenvetro.aurora.mobile.android.presentation.views.grid.GridScope
import com.fenvetro.aurora.mobile.common.feature.accountmetrics.AccountMetricsStore
import com.fenvetro.aurora.mobile.model.accounts.Account

@Composable
fun GridScope.AccountMetricsWidget(store: AccountMetricsStore) {
    // Each store emission updates this delegated state, which recomposes the cards below.
    val state by store.stateFlow.collectAsState()
    AccountMetricsContent(
        state = state,
        onAction = store::accept
    )
}

@Composable
private fun GridScope.AccountMetricsContent(
    state: AccountMetricsStore.State,
    onAction: (AccountMetricsStore.CellAction) -> Unit
) {
    // The list position is the only cell identity sent on a flip, so tapping the third cell sends
    // FlipCard(2). The cast throws if an element is not a MetricCell.
    state.metrics.forEachIndexed { index, cell ->
        Card(
            metricCell = cell as AccountMetricsStore.State.MetricCell,
            cashType = state.cashType,
            onFlip = { onAction(AccountMetricsStore.CellAction.FlipCard(index)) }
        )
    }
}

@Composable
private fun Card(
    metricCell: AccountMetricsStore.State.MetricCell,
    cashType: Account.CashType?,
    onFlip: () -> Unit
) {
    // Cells of any other MetricCell subtype render nothing and take no grid space.
    when (metricCell) {
        is AccountMetricsStore.State.MetricCell.NonFlippableMetricCell -> NonFlippableCard(metricCell, cashType)
        is AccountMetricsStore.State.MetricCell.FlippableMetricCell -> FlippableCard(metricCell, cashType, onFlip)
        else -> {}
    }
}

@Composable
private fun FlippableCard(
    metricCell: AccountMetricsStore.State.MetricCell.FlippableMetricCell,
    cashType: Account.CashType?,
    onFlip: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Both faces get the same onFlip, so either side reports a flip for this cell's index.
        Flippable(
            metricCell.isFlipped,
            {
                MetricCardFace(
                    metric = metricCell.metricOne,
                    cashType = cashType,
                    isFlippable = true,
                    onFlip = onFlip
                )
            },
            {
                MetricCardFace(
                    metric = metricCell.metricTwo,
                    cashType = cashType,
                    isFlippable = true,
                    onFlip = onFlip
                )
            }
        )
    }
}

@Composable
private fun NonFlippableCard(
    metricCell: AccountMetricsStore.State.MetricCell.NonFlippableMetricCell,
    cashType: Account.CashType?
) {
    // The empty onFlip means taps here send nothing to the store.
    MetricCardFace(
        metric = metricCell.displayMetric,
        cashType = cashType,
        isFlippable = false,
        onFlip = {}
    )
}

@Composable
private fun MetricCardFace(
    metric: AccountMetricsStore.State.MetricData?,
    cashType: Account.CashType?,
    isFlippable: Boolean?,
    onFlip: () -> Unit
) {
    // A null metric passes null type, value and label to MetricCard. The label is the metric's
    // currency symbol, and isFlippable goes in as isFlipped.
    MetricCard(
        type = metric?.type,
        value = metric?.value,
        label = metric?.currencySymbol,
        portfolioCurrency = cashType,
        isFlipped = isFlippable,
        onFlip = onFlip,
        modifier = Modifier
            .height(144.dp)
            .fillMaxWidth()
    )
}
