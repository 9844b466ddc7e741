/*
 * Shows an account's cash type as a colored label by mapping it to a string and handing text and
 * colors to the shared Label. When not highlighted, only the text is dimmed; the background keeps
 * its full color.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_card

import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.core.R
import com.fenvetro.aurora.mobile.android.presentation.components.Label
import com.fenvetro.aurora.mobile.model.accounts.Account

@Composable
fun CashTypeLabel(
    cashType: Account.CashType,
    modifier: Modifier = Modifier,
    highlighted: Boolean = true,
) {
    val textColor = colorResource(R.color.cash_type_label_text)
    val backgroundColor = colorResource(R.color.cash_type_label_background)
    // This when has no else branch, so it must cover every cash type, and adding a new one stops
    // compilation here until it gets a string.
    val text = when (cashType) {
        Account.CashType.Cash -> stringResource(R.string.cash_type_cash)
        Account.CashType.Margin -> stringResource(R.string.cash_type_margin)
        Account.CashType.Unknown -> stringResource(R.string.cash_type_unknown)
    }
    // For example, highlighted = false draws the text at ContentAlpha.medium.
    val textAlpha = if (highlighted) 1f else ContentAlpha.medium
    Label(
        text = text,
        modifier = modifier,
        textColor = textColor.copy(alpha = textAlpha),
        backgroundColor = backgroundColor,
    )
}
