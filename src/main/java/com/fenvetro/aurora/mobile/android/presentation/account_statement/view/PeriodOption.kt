/*
 * Renders one selectable row for a statement period: the period label on the left and, only for
 * the selected row, a check icon on the right. The whole row, including its 16dp horizontal and
 * 12dp vertical padding, takes the click and calls onClick. Selection changes both the label
 * colour and where the label's end edge is anchored.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_statement.view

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
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import app.core.periodLabel
import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel
import com.fenvetro.aurora.mobile.android.presentation.theme.textPrimary

@Composable
fun PeriodOption(
    modifier: Modifier = Modifier,
    option: AccountStatementViewModel.StatementPeriod,
    selected: Boolean,
    onClick: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp
            )
    ) {
        // checkRef is created on every call, but it is only constrained, and only referenced by
        // the label, when selected is true.
        val (periodRef, checkRef) = createRefs()

        // The label draws this colour at medium alpha, while the check icon uses it at full
        // strength.
        val baseColor = if (selected) MaterialTheme.colors.textPrimary else MaterialTheme.colors.onSurface

        Text(
            modifier = Modifier
                .constrainAs(periodRef) {
                    // The text wraps its content but may not grow past the space between its start
                    // and end anchors, so a long label is cut off with an ellipsis.
                    width = Dimension.preferredWrapContent
                    centerVerticallyTo(parent)
                    // A bias of 0 keeps the label at the start. The label starts 22dp from the row
                    // edge (16dp padding plus 6dp margin). When selected, its end stops 6dp before
                    // the check icon, so the text never runs under the icon.
                    linkTo(
                        start = parent.start,
                        startMargin = 6.dp,
                        end = if (selected) checkRef.start else parent.end,
                        endMargin = 6.dp,
                        bias = 0f,
                    )
                }
                .semantics(mergeDescendants = false) { contentDescription = "period_description" },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            text = option.periodLabel,
            color = baseColor.copy(alpha = ContentAlpha.medium),
            fontWeight = FontWeight.Normal,
            fontSize = 20.sp
        )
        if (selected) {
            Icon(
                modifier = Modifier
                    .constrainAs(checkRef) {
                        centerVerticallyTo(parent)
                        // The icon's end sits 28dp from the row edge (16dp padding plus 12dp
                        // margin).
                        end.linkTo(parent.end, margin = 12.dp)
                    }
                    .semantics(mergeDescendants = false) { contentDescription = "ic_check" },
                imageVector = Icons.Rounded.Check,
                tint = baseColor,
                contentDescription = null
            )
        }
    }
}
