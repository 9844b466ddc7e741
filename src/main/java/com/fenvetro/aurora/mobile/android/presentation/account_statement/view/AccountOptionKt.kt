/*
 * Draws one selectable account row: a platform-type badge, then a single-line label of the account
 * key id and currency code, and a check icon at the end only when the row is selected. The whole
 * row, padding included, calls onClick when tapped. ConstraintLayout positions the three pieces,
 * and the selected flag changes the text color, whether the icon appears and where the label's end
 * is anchored.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import app.core.StringRes
import com.fenvetro.aurora.mobile.android.presentation.theme.textPrimary
import com.fenvetro.aurora.mobile.android.presentation.views.badges.PlatformTypeBadge
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData

@Composable
fun AccountOption(
    modifier: Modifier = Modifier,
    option: AccountData,
    selected: Boolean,
    onClick: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(
                vertical = 12.dp,
                horizontal = 16.dp
            )
    ) {
        // All three references are created on every pass, but check is only constrained when the
        // icon is drawn.
        val (type, key, check) = createRefs()
        // The selected row uses textPrimary and others use onSurface; the label later draws this
        // color at medium alpha while the icon uses it at full strength.
        val textColor = if (selected) MaterialTheme.colors.textPrimary else MaterialTheme.colors.onSurface
        PlatformTypeBadge(
            option.platformType,
            Modifier.constrainAs(type) {
                centerVerticallyTo(parent)
                start.linkTo(parent.start)
            }
        )
        Text(
            text = stringResource(
                StringRes.account_key_with_currency,
                option.key.id,
                option.accountCurrency.currencyCode
            ),
            modifier = Modifier.constrainAs(key) {
                // When not selected the check reference has no constraints, so the label ends at
                // the parent edge instead of at an unplaced icon.
                val endAnchor = if (selected) check.start else parent.end
                // A bias of 0 keeps the label against the badge rather than centered in the space
                // between the anchors.
                linkTo(
                    start = type.end,
                    end = endAnchor,
                    startMargin = 6.dp,
                    endMargin = 6.dp,
                    bias = 0f
                )
                top.linkTo(type.top)
                bottom.linkTo(type.bottom)
                // The label wraps its content but may not grow past the anchors, so a long key is
                // cut off with an ellipsis on its one line.
                width = Dimension.preferredWrapContent
            }.semantics {
                contentDescription = "account_description"
            },
            color = textColor.copy(alpha = ContentAlpha.medium),
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        if (selected) {
            Icon(
                imageVector = Icons.Rounded.Check,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(check) {
                        centerVerticallyTo(parent)
                        // The 12dp end margin adds to the row's 16dp horizontal padding.
                        end.linkTo(parent.end, 12.dp)
                    }
                    .semantics {
                        contentDescription = "ic_check"
                    },
                tint = textColor
            )
        }
    }
}
