/*
 * Renders the top of an account card: platform, cash and currency badges along the top, the
 * account code below them, and a pulsing mark beside the code when the account is selected.
 * AccountCardHeader places all of these in one ConstraintLayout. A bottom barrier over the badges
 * lets the code text clear whichever badge is tallest. The currency badge switches to mismatch
 * colors when the display and account currency codes differ. SelectedAccountMark is private to
 * this header and fades two centered circles together between half and full opacity.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts.view

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.fenvetro.aurora.mobile.android.presentation.views.badges.AccountTypeBadge
import com.fenvetro.aurora.mobile.android.presentation.views.badges.Badge
import com.fenvetro.aurora.mobile.android.presentation.views.badges.PlatformTypeBadge
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import app.core.R

/**
 * These tags become semantics content descriptions, so tests and accessibility services can find
 * each part of the header by these strings.
 */
private const val ACCOUNT_TYPE_BADGE = "account_type_badge"
private const val ACCOUNT_CASH_MARGIN_BADGE = "account_cash_margin_badge"
private const val ACCOUNT_CURRENCY_BADGE = "account_currency"
private const val ACCOUNT_CODE = "account_code"
private const val SELECTED_ACCOUNT_MARK = "selected_account_mark"

/**
 * Two sample inputs for previews: one built inline with EUR and RUB currency data, and one from
 * getDefaultData().
 */
val previewData: List<AccountCardHeaderData> = listOf(
    AccountCardHeaderData(
        PlatformType.DEMO,
        CashType.CASH,
        CurrencyData("EUR", LoremIpsum(10).values.first(), 2, "#.00"),
        CurrencyData("RUB", "Russian Ruble", 2, "#.00"),
        "RUB",
        true
    ),
    AccountCardHeaderData.getDefaultData()
)

@Composable
fun AccountCardHeader(
    platformType: PlatformType,
    cashType: CashType,
    displayCurrency: CurrencyData,
    accountCurrency: CurrencyData,
    accountCode: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
) {
    ConstraintLayout(modifier = modifier) {
        val (platformTypeBadge, cashTypeBadge, currencyBadge, code, selectedMark) = createRefs()

        // The barrier follows the lowest bottom edge of the three badges. For example, with badges
        // of 20dp, 20dp and 24dp, it sits at 24dp and the code text starts at 32dp.
        val commonBottomAnchor = createBottomBarrier(
            platformTypeBadge,
            currencyBadge,
            cashTypeBadge
        )

        PlatformTypeBadge(
            platformType = platformType,
            modifier = Modifier
                .constrainAs(platformTypeBadge) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    // With top on the parent and bottom on the barrier, a shorter badge is
                    // centered vertically against the tallest one.
                    bottom.linkTo(commonBottomAnchor)
                }
                .semantics { contentDescription = ACCOUNT_TYPE_BADGE }
        )

        AccountTypeBadge(
            cashType = cashType,
            modifier = Modifier
                .constrainAs(cashTypeBadge) {
                    // The cash badge follows the platform badge with a 6dp gap.
                    start.linkTo(platformTypeBadge.end, margin = 6.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(commonBottomAnchor)
                }
                .semantics { contentDescription = ACCOUNT_CASH_MARGIN_BADGE }
        )

        // Only the currency codes are compared. EUR against RUB picks the mismatch pair, and equal
        // codes pick the normal pair. Both colors are resolved even when the badge is skipped
        // below.
        val (textColor, backgroundColor) =
            if (displayCurrency.currencyCode != accountCurrency.currencyCode) {
                colorResource(id = R.color.account_currency_mismatch_text) to
                    colorResource(id = R.color.account_currency_mismatch_background)
            } else {
                colorResource(id = R.color.account_currency_text) to
                    colorResource(id = R.color.account_currency_background)
            }

        val currencyCode = displayCurrency.currencyCode
        // An empty currency code leaves the right side of the badge row empty.
        if (currencyCode.isNotEmpty()) {
            Badge(
                text = currencyCode,
                modifier = Modifier
                    .constrainAs(currencyBadge) {
                        // The currency badge is pinned to the top-right corner, independent of the
                        // two left badges.
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
                    .semantics { contentDescription = ACCOUNT_CURRENCY_BADGE },
                backgroundColor = backgroundColor,
                textColor = textColor
            )
        }

        Text(
            text = accountCode,
            color = colorResource(id = R.color.account_code_text),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.h5,
            modifier = Modifier
                .constrainAs(code) {
                    // The code sits 8dp below the barrier and wraps its content, so its end edge
                    // marks where the text stops. The selected mark uses that edge.
                    top.linkTo(commonBottomAnchor, margin = 8.dp)
                    start.linkTo(parent.start)
                    width = Dimension.wrapContent
                }
                .semantics { contentDescription = ACCOUNT_CODE }
        )

        if (isSelected) {
            SelectedAccountMark(
                modifier = Modifier
                    .constrainAs(selectedMark) {
                        // Linking both top and bottom centers the mark between code.top+6dp and
                        // code.bottom. For a 28dp text line and the 12dp mark, the center lands at
                        // 17dp, so the mark spans 11dp to 23dp.
                        top.linkTo(code.top, margin = 6.dp)
                        bottom.linkTo(code.bottom)
                        start.linkTo(code.end, margin = 8.dp)
                    }
                    .semantics { contentDescription = SELECTED_ACCOUNT_MARK }
            )
        }
    }
}

/**
 * Shows two concentric circles with a pulsing alpha that mark the selected account.
 */
@Composable
private fun SelectedAccountMark(
    modifier: Modifier = Modifier,
    innerColor: Color = colorResource(id = R.color.selected_account_mark_inner),
    outerColor: Color = colorResource(id = R.color.selected_account_mark_outer)
) {
    // Alpha runs from 0.5 to 1 over 700ms and then back, a 1.4s cycle repeating forever. Reading
    // alpha.value below makes the layout update on every animation frame.
    val transition = rememberInfiniteTransition()
    val alpha = transition.animateFloat(
        initialValue = 0.5f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(700),
            repeatMode = RepeatMode.Reverse
        )
    )

    // Alpha is applied to the whole layout, so both circles pulse in step.
    ConstraintLayout(
        modifier = modifier
            .alpha(alpha = alpha.value)
    ) {
        val (outerBox, innerBox) = createRefs()
        Box(modifier = Modifier
            .size(12.dp)
            .clip(CircleShape)
            .background(color = outerColor)
            .constrainAs(outerBox) {
                // The layout sizes itself to this 12dp circle, the larger child.
                centerTo(parent)
            }
        )
        // Drawn after the outer circle, so this 6dp circle appears on top and leaves a 3dp outer
        // ring.
        Box(modifier = Modifier
            .size(6.dp)
            .clip(CircleShape)
            .background(color = innerColor)
            .constrainAs(innerBox) {
                centerTo(parent)
            }
        )
    }
}
