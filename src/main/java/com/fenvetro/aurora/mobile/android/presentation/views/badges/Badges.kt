/*
 * Builds account badges on top of existing labels. Badge passes its text and colours straight to
 * the shared Label. The two account badges convert this layer's repository enums into the Account
 * model's enums, one value for one value. They then hand the result to the account card's own
 * label composables, so each badge is drawn by the same code as on the account card.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.badges

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.fenvetro.aurora.mobile.android.presentation.account_card.CashTypeLabel
import com.fenvetro.aurora.mobile.android.presentation.account_card.PlatformTypeLabel
import com.fenvetro.aurora.mobile.android.presentation.components.Label
import com.fenvetro.aurora.mobile.android.presentation.theme.textSecondary
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import com.fenvetro.aurora.mobile.model.accounts.Account

/** A small label with the text in upper case. */
@Composable
fun Badge(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.textSecondary,
    textColor: Color = MaterialTheme.colors.secondary,
) {
    // By default the background is the theme's secondary text colour and the text is the theme's
    // secondary colour.
    Label(text = text, modifier = modifier, textColor = textColor, backgroundColor = backgroundColor)
}

/** The demo or live badge of an account. */
@Composable
fun PlatformTypeBadge(platformType: PlatformType, modifier: Modifier = Modifier) {
    // The when is an exhaustive expression over the repository enum, so a new PlatformType value
    // will not compile until it is mapped here.
    val type = when (platformType) {
        PlatformType.DEMO -> Account.PlatformType.Demo
        PlatformType.LIVE -> Account.PlatformType.Live
        PlatformType.UNKNOWN -> Account.PlatformType.Unknown
    }
    PlatformTypeLabel(platformType = type, modifier = modifier)
}

/** The cash or margin badge of an account. */
@Composable
fun AccountTypeBadge(cashType: CashType, modifier: Modifier = Modifier) {
    // UNKNOWN is mapped rather than skipped, so an account of unknown cash type is still passed on
    // to the label.
    val type = when (cashType) {
        CashType.CASH -> Account.CashType.Cash
        CashType.MARGIN -> Account.CashType.Margin
        CashType.UNKNOWN -> Account.CashType.Unknown
    }
    CashTypeLabel(cashType = type, modifier = modifier)
}
