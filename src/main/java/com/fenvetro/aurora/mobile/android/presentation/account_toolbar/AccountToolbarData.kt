/*
 * Draws the account toolbar: a platform badge and an account-type badge on the top row, a metric
 * line below them, and a small details icon after the metric. The whole area is one tap target
 * that sends a Refresh input to the view model through onAction. Metric picks one of three
 * renderers by the metric's subtype. All three feed strings into BasicMetric, which lays out a
 * large value and a small label along a shared text baseline.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_toolbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.fenvetro.aurora.mobile.android.presentation.views.badges.AccountTypeBadge
import com.fenvetro.aurora.mobile.android.presentation.views.badges.PlatformTypeBadge
import app.core.Colors
import app.core.Drawables
import app.core.StringRes
import app.core.formatOrDash

@Composable
fun AccountToolbarData(
  data: AccountToolbarViewModel.Data,
  onAction: (input: AccountToolbarViewModel.Input) -> Unit,
) {
  // Remembered so the same interaction source survives recomposition; a fresh instance each time
  // would lose an in-progress press.
  val interactionSource = remember { MutableInteractionSource() }
  // An unbounded ripple spreads past the layout's bounds instead of being clipped to them.
  val indication = ripple(bounded = false)
  ConstraintLayout(
    modifier = Modifier
      .fillMaxHeight()
      .clickable(
        interactionSource = interactionSource,
        indication = indication,
      ) {
        // A tap anywhere on the toolbar sends only Refresh and carries no data with it.
        onAction(AccountToolbarViewModel.Input.Refresh)
      },
  ) {
    // Both badges are pinned between the parent's top and the metric's top. The metric is pinned
    // between the platform badge's bottom and the parent's bottom, so the two rows stack
    // vertically without overlapping.
    val (platformTypeRef, accountTypeRef, metricRef, chevronRef) = createRefs()
    PlatformTypeBadge(
      platformType = data.platform,
      modifier = Modifier.constrainAs(platformTypeRef) {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        bottom.linkTo(metricRef.top)
      },
    )
    AccountTypeBadge(
      cashType = data.cashType,
      modifier = Modifier.constrainAs(accountTypeRef) {
        start.linkTo(platformTypeRef.end, margin = 6.dp)
        top.linkTo(parent.top)
        bottom.linkTo(metricRef.top)
      },
    )
    Metric(
      metric = data.metric,
      modifier = Modifier.constrainAs(metricRef) {
        start.linkTo(parent.start)
        bottom.linkTo(parent.bottom)
         top.linkTo(platformTypeRef.bottom)
      },
    )
    Icon(
      painter = painterResource(Drawables.toolbarDetails),
      tint = colorResource(Colors.toolbarDetailsTint),
      contentDescription = "toolbar_details",
      modifier = Modifier
        .size(16.dp)
        .constrainAs(chevronRef) {
          // The icon trails the metric by 2dp and sits 2dp above its bottom edge, so it moves
          // whenever the width of the metric text changes.
          start.linkTo(metricRef.end, margin = 2.dp)
          bottom.linkTo(metricRef.bottom, margin = 2.dp)
        },
    )
  }
}

@Composable
private fun Metric(metric: AccountToolbarViewModel.Data.Metric, modifier: Modifier = Modifier) {
  // Balance and Equity are matched by type because they carry a value and a currency code.
  when (metric) {
    is AccountToolbarViewModel.Data.Metric.Balance -> MetricBalance(metric, modifier)
    is AccountToolbarViewModel.Data.Metric.Equity -> MetricEquity(metric, modifier)
    // NoMetric is matched by equality rather than by type and holds no data. It shows fixed string
    // resources for both its value and its label.
    AccountToolbarViewModel.Data.Metric.NoMetric -> NoMetric(modifier)
  }
}

@Composable
private fun MetricBalance(
  metric: AccountToolbarViewModel.Data.Metric.Balance,
  modifier: Modifier = Modifier,
) {
  BasicMetric(
    modifier = modifier,
    value = metric.value.formatOrDash(),
    label = stringResource(StringRes.balanceLabel, metric.currencyCode),
  )
}

@Composable
private fun MetricEquity(
  metric: AccountToolbarViewModel.Data.Metric.Equity,
  modifier: Modifier = Modifier,
) {
  BasicMetric(
    modifier = modifier,
    value = metric.value.formatOrDash(),
    label = stringResource(StringRes.equityLabel, metric.currencyCode),
  )
}

@Composable
private fun NoMetric(modifier: Modifier = Modifier) {
  BasicMetric(
    modifier = modifier,
    value = stringResource(StringRes.noMetricValue),
    label = stringResource(StringRes.noMetricLabel),
  )
}

@Composable
private fun BasicMetric(
  value: String,
  label: String,
  modifier: Modifier = Modifier,
) {
  // Both children use alignByBaseline, so the large value and the small label line up on their
  // text baselines rather than on their bottom edges.
  Row(
    modifier = modifier,
    verticalAlignment = Alignment.Bottom,
    horizontalArrangement = Arrangement.spacedBy(4.dp),
  ) {
    Text(
      modifier = Modifier.alignByBaseline(),
      text = value,
      style = MaterialTheme.typography.h6,
      color = colorResource(Colors.metricValue),
    )
    Text(
      modifier = Modifier.alignByBaseline(),
      text = label,
      style = MaterialTheme.typography.overline,
      color = colorResource(Colors.metricLabel),
      fontWeight = FontWeight.Medium,
      letterSpacing = 0.4.sp,
    )
  }
}
