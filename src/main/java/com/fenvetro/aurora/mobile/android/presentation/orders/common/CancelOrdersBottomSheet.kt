/*
 * Renders a Compose bottom sheet that asks the user to confirm cancelling a group of orders for
 * one instrument. The public composable stacks a header row, a divider, a lazy list of the group's
 * orders and a confirm button. It holds no state of its own and only hands the dismiss and cancel
 * clicks back to the caller. Each list row comes from the private OrderItem extension, which joins
 * the order's fields into one annotated string of coloured spans.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.theme.borderColor
import com.fenvetro.aurora.mobile.android.presentation.theme.textTertiary
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraButton
import com.fenvetro.aurora.mobile.android.repos.order.model.CancellationOrderGroupData
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData

import app.core.DecimalUtils
import app.core.ResourceIds
import app.core.StringRes
import app.core.TextFormat
import app.core.formatDate
import app.core.formatQuantity

@Composable
internal fun CancelOrdersBottomSheet(
  cancellationGroup: CancellationOrderGroupData,
  modifier: Modifier = Modifier,
  onDismissClick: () -> Unit,
  onCancelClick: () -> Unit,
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // The header uses SpaceBetween so the title sits at the start and the icon button is pushed to
    // the far end of the full-width row.
    Row(
      modifier = Modifier
        .padding(start = 18.dp, top = 10.dp, end = 10.dp, bottom = 10.dp)
        .fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The instrument name fills the format argument of the title string resource.
      Text(
        text = stringResource(StringRes.cancelOrdersTitle, cancellationGroup.instrumentName),
        style = MaterialTheme.typography.h6,
      )

      IconButton(onClick = onDismissClick) {
        CancelOrdersBottomSheetIcon()
      }
    }
    Divider()
    LazyColumn(
      modifier = Modifier
        .padding(horizontal = 18.dp, vertical = 10.dp)
        .fillMaxWidth(),
    ) {
      // Rows are keyed by order id, so Compose keeps each row's identity when the list changes;
      // the ids must be unique within the group, since LazyColumn rejects duplicate keys.
      items(
        cancellationGroup.orderGroupData.orders,
        key = { it.id },
      ) { data ->
        data.OrderItem()
      }
    }
    // The fixed content description lets the button be found by that label, while its own text
    // semantics are left unmerged.
    AuroraButton(
      text = stringResource(StringRes.cancelOrders),
      modifier = Modifier
        .padding(horizontal = 18.dp, vertical = 10.dp)
        .fillMaxWidth()
        .semantics(mergeDescendants = false) { contentDescription = "cancel_order" },
      onClick = onCancelClick,
    )
  }
}

/**
 * The whole order is built as a single Text, so the segments wrap together as one paragraph rather
 * than as separate views.
 */
@Composable
private fun OrderData.OrderItem(modifier: Modifier = Modifier) {
  Text(
    text = buildAnnotatedString {
      // The colour and the side label come from the same selectBySign call on quantity, so each
      // label always keeps its matching colour.
      withStyle(SpanStyle(color = DecimalUtils.selectBySign(quantity, Color.Unspecified, MaterialTheme.colors.borderColor, MaterialTheme.colors.textTertiary))) {
        append(stringResource(DecimalUtils.selectBySign(quantity, StringRes.orderSideNone, StringRes.orderSidePositive, StringRes.orderSideNegative)))
        append(" ")
      }
      withStyle(SpanStyle(color = colorResource(ResourceIds.colorQuantity))) {
        append(quantity.formatQuantity() + " " + stringResource(StringRes.quantityUnit))
        append(" ")
      }
      withStyle(SpanStyle(color = colorResource(ResourceIds.colorPrice))) {
        append(TextFormat.format(DecimalUtils.formatOrDash(price)))
        append(" ")
      }
      withStyle(SpanStyle(color = colorResource(ResourceIds.colorDetails))) {
        // The details string receives the formatted time and the quantity again as its format
        // arguments.
        append(stringResource(StringRes.orderDetails, time.formatDate(), quantity.formatQuantity()))
        append(" ")
      }
      // The stop-loss and take-profit segments are added only when their values are non-null, so
      // orders without them show no empty labels.
      if (stopLoss != null) {
        withStyle(SpanStyle(color = colorResource(ResourceIds.colorLabel))) {
          append(stringResource(StringRes.stopLossLabel))
          // A non-breaking space joins each label to its price, so a line wrap cannot split the
          // two.
          append("\u00A0")
        }
        withStyle(SpanStyle(color = colorResource(ResourceIds.colorPrice))) {
          append(TextFormat.format(DecimalUtils.formatOrDash(stopLoss)))
          append(" ")
        }
      }
      if (takeProfit != null) {
        withStyle(SpanStyle(color = colorResource(ResourceIds.colorLabel))) {
          append(stringResource(StringRes.takeProfitLabel))
          append("\u00A0")
        }
        withStyle(SpanStyle(color = colorResource(ResourceIds.colorPrice))) {
          append(TextFormat.format(DecimalUtils.formatOrDash(takeProfit)))
          append(" ")
        }
      }
      // The order id is appended last and without a trailing space, so the text ends cleanly.
      withStyle(SpanStyle(color = colorResource(ResourceIds.colorOrderId))) {
        append(stringResource(StringRes.orderIdFormat, id))
      }
    },
    modifier = modifier.padding(vertical = 4.dp),
    style = MaterialTheme.typography.subtitle1.copy(),
  )
}
