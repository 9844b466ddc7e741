/*
 * Renders the confirmation sheet for closing one position: a header with a title and a dismiss
 * button, a divider, a one-row list describing the position, and a close button. The sheet holds
 * no state of its own. Both clicks go straight to the caller's callbacks, so the caller decides
 * what dismissing or closing does. The row is a private extension on PositionData. It builds one
 * annotated string in a fixed order, picking some span colors and the direction label from the
 * sign of the size or P/L, and leaving out the take-profit and stop-loss parts when they are null.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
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
import com.fenvetro.aurora.mobile.android.repos.position.model.ClosePositionData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData

import app.core.ResourceIds3
import app.core.StringRes
import app.core.formatQuantity
import app.core.formatted
import app.core.selectBySign

/**
 * The caller's modifier is applied only to the outer Column. The header, list and button each
 * start from a fresh Modifier, so caller padding or size wraps the whole sheet.
 */
@Composable
fun ClosePositionsBottomSheet(
    closePositionData: ClosePositionData,
    modifier: Modifier = Modifier,
    onDismissClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween pushes the dismiss icon to the far end. The 18dp start padding lines the
        // title up with the 18dp horizontal padding of the list and the button below.
        Row(
            modifier = Modifier
                .padding(start = 18.dp, top = 10.dp, end = 10.dp, bottom = 10.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(StringRes.closePositionTitle, closePositionData.instrumentName),
                style = MaterialTheme.typography.h6,
            )
            IconButton(onClick = onDismissClick) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }
        Divider()
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 18.dp, vertical = 10.dp)
                .fillMaxWidth(),
        ) {
            // The list always holds exactly one item, closePositionData.position. Its key joins
            // symbol and account code with a colon, so symbol "ABC" and account "123" give
            // "ABC:123".
            items(
                items = listOf(closePositionData.position),
                key = { it.instrument.symbol + ":" + it.account.code },
            ) { data ->
                data.PositionItem()
            }
        }
        // The semantics block sets a fixed content description. It stays the same in every locale,
        // unlike the localized button text.
        AuroraButton(
            text = stringResource(StringRes.closePosition),
            modifier = Modifier
                .padding(horizontal = 18.dp, vertical = 10.dp)
                .fillMaxWidth()
                .semantics { contentDescription = "close_position" },
            onClick = onCloseClick,
        )
    }
}

/**
 * Reads size, price, pl, takeProfit, stopLoss and account directly from the receiver. Segments
 * appear in this order: direction label, quantity, price, P/L, optional take profit, optional stop
 * loss, account.
 */
@Composable
private fun PositionData.PositionItem(modifier: Modifier = Modifier) {
    Text(
        modifier = modifier.padding(vertical = 4.dp),
        text = buildAnnotatedString {
            // The color is picked from three candidates by the sign of size. Color.Unspecified for
            // a positive size means the span keeps the color of the text style.
            withStyle(
                SpanStyle(
                    color = size.selectBySign(
                        positive = Color.Unspecified,
                        negative = MaterialTheme.colors.borderColor,
                        zero = MaterialTheme.colors.textTertiary,
                    ),
                ),
            ) {
                // The direction label is picked by the same sign of size, so label and color
                // always agree.
                append(
                    stringResource(
                        size.selectBySign(
                            positive = StringRes.quantityPositiveLabel,
                            negative = StringRes.quantityNegativeLabel,
                            zero = StringRes.quantityZeroLabel,
                        ),
                    ),
                )
                // Each segment's trailing space sits inside its span, so the separator takes that
                // span's style.
                append(" ")
            }

            withStyle(SpanStyle(color = colorResource(id = ResourceIds3.quantityColor))) {
                append(size.formatQuantity(stringResource(id = StringRes.quantityUnit)))
                append(" ")
            }

            withStyle(SpanStyle(color = colorResource(id = ResourceIds3.priceColor))) {
                append(price.formatted())
                append(" ")
            }

            // The P/L color follows the sign of pl, not size. This way a long position can still
            // show a losing color.
            withStyle(
                SpanStyle(
                    color = pl.selectBySign(
                        positive = MaterialTheme.colors.onSurface,
                        negative = MaterialTheme.colors.borderColor,
                        zero = MaterialTheme.colors.textTertiary,
                    ),
                ),
            ) {
                append(pl.formatted())
                append(" ")
            }

            // When takeProfit is null, both its label and its value are left out, with no leftover
            // spacing.
            takeProfit?.let { takeProfit ->
                withStyle(SpanStyle(color = colorResource(id = ResourceIds3.labelColor))) {
                    append(stringResource(id = StringRes.takeProfitLabel))
                    // The non-breaking space keeps the label and its value on the same line when
                    // the text wraps.
                    append("\u00A0")
                }

                withStyle(SpanStyle(color = colorResource(id = ResourceIds3.priceColor))) {
                    append(takeProfit.formatted())
                    append(" ")
                }
            }

            // Stop loss follows the same pattern as take profit. It is shown only when non-null,
            // after take profit.
            stopLoss?.let { stopLoss ->
                withStyle(SpanStyle(color = colorResource(id = ResourceIds3.labelColor))) {
                    append(stringResource(id = StringRes.stopLossLabel))
                    append("\u00A0")
                }

                withStyle(SpanStyle(color = colorResource(id = ResourceIds3.priceColor))) {
                    append(stopLoss.formatted())
                    append(" ")
                }
            }

            withStyle(SpanStyle(color = colorResource(id = ResourceIds3.accountColor))) {
                // As the last segment, the account text has no trailing space.
                append(stringResource(id = StringRes.accountNumberFormat, account.code))
            }
        },
        style = MaterialTheme.typography.subtitle1.copy(),
    )
}
