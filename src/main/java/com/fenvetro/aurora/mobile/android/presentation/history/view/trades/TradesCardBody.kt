/*
 * Lays out the body of a trade-history card as a ConstraintLayout split into two columns by a
 * vertical guideline at half the width. The fill price sits on the left and the position effect,
 * when defined, on the right. Below them, a full-width commissions block is hidden when the trade
 * has no commissions. The creation date-time and a trade-code label/value pair share the bottom
 * row. Every child uses fillToConstraints, so its width comes from its links to the parent edges
 * or the guideline rather than from its content.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.trades

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

import com.fenvetro.aurora.mobile.android.presentation.history.view.common.DateTime
import com.fenvetro.aurora.mobile.android.presentation.history.view.common.Price
import com.fenvetro.aurora.mobile.android.presentation.history.view.common.Priority
import com.fenvetro.aurora.mobile.android.repos.history.model.PositionEffectData
import com.fenvetro.aurora.mobile.android.repos.history.model.TradeHistoryData

import app.core.ColorRes
import app.core.StringRes

@Composable
fun TradesCardBody(item: TradeHistoryData, modifier: Modifier = Modifier) {
    // The built-in padding and full width come first and the caller's modifier is chained after
    // them, so it is applied inside the 8.dp padding.
    ConstraintLayout(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
            .then(modifier)
    ) {
        // When the position effect is UNDEFINED, the positionEffect reference is created but never
        // attached, and nothing else links to it.
        val (positionEffect, price, commissions, dateTime, row) = createRefs()
        // At 0.5f on a 320.dp-wide layout the guideline sits 160.dp from the start; each
        // left-column child ends at it and each right-column child starts at it, with a 4.dp gap
        // either side.
        val startGuideline = createGuidelineFromStart(0.5f)

        // verticalMargin is used on start/end links beside the guideline, and horizontalMargin on
        // top/bottom links between rows.
        val verticalMargin = 4.dp
        val horizontalMargin = 8.dp

        // The decimal tail length comes from the instrument's pip count, and the buy and sell
        // labels are resolved here and handed to Price.
        Price(
            price = item.fillPrice,
            tailLength = item.instrument.instrumentPipCount,
            buyText = stringResource(id = StringRes.buyLabel),
            sellText = stringResource(id = StringRes.sellLabel),
            modifier = Modifier.constrainAs(price) {
                start.linkTo(parent.start)
                end.linkTo(startGuideline, margin = verticalMargin)
                top.linkTo(parent.top)
                bottom.linkTo(commissions.top, margin = horizontalMargin)
                width = Dimension.fillToConstraints
            }
        )

        // When the effect is UNDEFINED, the right half of the top row stays empty and the price
        // still stops at the guideline.
        if (item.positionEffect != PositionEffectData.UNDEFINED) {
            PositionEffect(
                positionEffect = item.positionEffect,
                modifier = Modifier.constrainAs(positionEffect) {
                    start.linkTo(startGuideline, margin = verticalMargin)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(commissions.top, margin = horizontalMargin)
                    width = Dimension.fillToConstraints
                }
            )
        }

        Commissions(
            data = item,
            modifier = Modifier.constrainAs(commissions) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(price.bottom)
                bottom.linkTo(dateTime.top)
                width = Dimension.fillToConstraints
                // Marking the block Gone instead of skipping the call keeps the commissions
                // reference in the layout, so the date-time and trade-code row can still link to
                // its bottom.
                visibility = if (item.commissions.isNotEmpty()) Visibility.Visible else Visibility.Gone
            }
        )

        DateTime(
            dateTime = item.dateTimeCreated,
            priority = Priority.DATE_TIME,
            modifier = Modifier.constrainAs(dateTime) {
                start.linkTo(parent.start)
                end.linkTo(startGuideline, margin = verticalMargin)
                // margin and goneMargin are both 8.dp, so the gap above the bottom row is the same
                // whether commissions is shown or Gone.
                top.linkTo(commissions.bottom, goneMargin = horizontalMargin, margin = horizontalMargin)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            }
        )

        // The label and value sit side by side from the start of the right column, top-aligned;
        // the label uses the label colour at weight 400 and the value uses the theme's onSurface
        // at weight 500.
        Row(
            modifier = Modifier.constrainAs(row) {
                start.linkTo(startGuideline, margin = verticalMargin)
                end.linkTo(parent.end)
                top.linkTo(commissions.bottom, goneMargin = horizontalMargin, margin = horizontalMargin)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(id = StringRes.tradeCodeLabel),
                modifier = Modifier.padding(end = 2.dp),
                color = colorResource(id = ColorRes.labelText),
                fontSize = 12.sp,
                fontWeight = FontWeight.W400
            )
            Text(
                text = item.tradeCode,
                color = (MaterialTheme.colors.onSurface),
                fontSize = 12.sp,
                fontWeight = FontWeight.W500
            )
        }
    }
}
