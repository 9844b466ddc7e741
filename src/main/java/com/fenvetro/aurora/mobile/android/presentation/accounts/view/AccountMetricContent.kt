package com.fenvetro.aurora.mobile.android.presentation.accounts.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.AppColors
import app.core.R
import app.core.formatOrDash
import com.fenvetro.aurora.mobile.android.presentation.views.ItemGrid
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetric
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetricKey
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber

/** Where a metric stands on an account card: equity and balance first, the levels last. */
val AccountMetricKey.order: Int
    get() = when (this) {
        AccountMetricKey.EQUITY -> 0
        AccountMetricKey.BALANCE -> 1
        AccountMetricKey.OPEN_PL -> 2
        AccountMetricKey.INITIAL_MARGIN -> 3
        AccountMetricKey.BUYING_POWER -> 4
        AccountMetricKey.EQUITY_LEVEL -> 5
        AccountMetricKey.BASE_CURRENCY_EQUITY -> 6
    }

/** The metric's name. */
@Composable
fun AccountMetricKey.getTitle(): String = stringResource(
    when (this) {
        AccountMetricKey.EQUITY, AccountMetricKey.BASE_CURRENCY_EQUITY -> R.string.equityLabel
        AccountMetricKey.BALANCE -> R.string.balanceLabel
        AccountMetricKey.OPEN_PL -> R.string.openPlLabel
        AccountMetricKey.INITIAL_MARGIN -> R.string.usedMarginLabel
        AccountMetricKey.BUYING_POWER -> R.string.marginBuyingPower
        AccountMetricKey.EQUITY_LEVEL -> R.string.marginLevelLabel
    }
)

/** What the value is counted in: a percentage for the margin level, else the account currency. */
fun AccountMetricKey.getLabel(): String = if (this == AccountMetricKey.EQUITY_LEVEL) "%" else ""

@Composable
fun AccountMetric.formatAmount(): String = value.formatOrDash()

/** Coloured metrics (open P/L) are green above zero and red below; the others use the text colour. */
@Composable
fun AccountMetric.valueColor(): Color {
    val sign = if (colored) (value as? DecimalNumber)?.value?.signum() ?: 0 else 0
    return when {
        sign > 0 -> colorResource(R.color.aurora_positive)
        sign < 0 -> colorResource(R.color.aurora_negative)
        else -> colorResource(AppColors.textPrimary)
    }
}

/** One metric of an account card: its name above its value. */
@Composable
fun MarginAccountMetricContent(
    value: String,
    label: String,
    valueColor: Color,
    title: String,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(text = title, style = MaterialTheme.typography.caption, color = colorResource(AppColors.textSecondary))
        Text(
            text = if (label.isEmpty()) value else "$value $label",
            style = MaterialTheme.typography.subtitle1,
            color = valueColor,
        )
    }
}

/** The metrics of a cash account; a tap opens its cash balances. */
@Composable
fun CashAccountCardBody(
    metrics: List<AccountMetric>,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    ItemGrid(
        items = metrics
            .filter { it.key != AccountMetricKey.BASE_CURRENCY_EQUITY }
            .sortedWith { a, b -> compareValues(a.key.order, b.key.order) },
        columns = 2,
        modifier = modifier.clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) { item ->
        MarginAccountMetricContent(
            value = item.formatAmount(),
            label = item.key.getLabel(),
            valueColor = item.valueColor(),
            title = item.key.getTitle(),
        )
    }
}
