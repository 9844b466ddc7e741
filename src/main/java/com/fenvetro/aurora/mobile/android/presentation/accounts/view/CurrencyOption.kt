/*
 * Draws one tappable row for a currency: its code, a one-line description beside it, and a check
 * icon when the row is selected. The caller owns the selected state and the click handler, and the
 * row only reports taps through onClick. ConstraintLayout places the code at the start, the
 * description after it and the icon at the end, and the description's end edge depends on whether
 * the icon is shown.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.fenvetro.aurora.mobile.android.presentation.theme.textPrimary
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData

@Composable
internal fun CurrencyOption(
    currency: CurrencyData,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clickable comes before padding, so the padded area also takes taps.
    ConstraintLayout(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // The check reference is created every time but only gets a composable when selected is
        // true.
        val (currencyCode, currencyDescription, check) = createRefs()

        // Selected rows use the theme's textPrimary for the code, the description and the icon, so
        // the whole row changes colour together.
        val primary = if (selected) MaterialTheme.colors.textPrimary else MaterialTheme.colors.onSurface
        Text(
            text = currency.currencyCode,
            modifier = Modifier
                .constrainAs(currencyCode) {
                    centerVerticallyTo(parent)
                    start.linkTo(parent.start)
                }
                .semantics { contentDescription = "currency_type" },
            color = primary,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.h6
        )
        Text(
            text = currency.currencyDescription,
            modifier = Modifier
                .constrainAs(currencyDescription) {
                    linkTo(
                        start = currencyCode.end,
                        end = currencyDescription.start,
                        startMargin = 6.dp,
                        endMargin = 6.dp,
                        bias = 0f
                    )
                    // When the icon is absent, its reference has no placement, so the description
                    // ends at the parent's end instead.
                    end.linkTo(if (selected) check.start else parent.end, margin = 6.dp)
                    // The description's bottom sits 2dp above the code's bottom, which lines up
                    // the smaller caption text with the h6 code.
                    bottom.linkTo(currencyCode.bottom, margin = 2.dp)
                    // The description wraps its text but may shrink to fit the constraints, so the
                    // one-line ellipsis applies to long descriptions.
                    width = Dimension.preferredWrapContent
                }
                .semantics { contentDescription = "currency_description" },
            style = MaterialTheme.typography.caption,
            color = primary.copy(alpha = ContentAlpha.medium),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        if (selected) {
            Icon(
                imageVector = Icons.Rounded.Check,
                contentDescription = null,
                tint = primary,
                modifier = Modifier
                    .constrainAs(check) {
                        centerVerticallyTo(parent)
                        // Along with the 16dp horizontal padding, the icon sits 28dp from the
                        // row's right edge.
                        end.linkTo(parent.end, margin = 12.dp)
                    }
                    .semantics { contentDescription = "ic_check" }
            )
        }
    }
}
