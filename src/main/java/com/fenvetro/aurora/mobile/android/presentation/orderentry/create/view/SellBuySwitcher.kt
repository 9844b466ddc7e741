package com.fenvetro.aurora.mobile.android.presentation.orderentry.create.view

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import app.core.ColorRes
import app.core.StringRes
import app.core.SwitcherColors
import app.core.TwoOptionsComponentColors

import com.fenvetro.aurora.mobile.android.presentation.theme.getPrimary
import com.fenvetro.aurora.mobile.android.presentation.theme.getSecondary
import com.fenvetro.aurora.mobile.android.presentation.views.switcher.TwoOptionsSwitcher

/**
 * Switcher that allows choosing between sell and buy.
 * [onChecked] - called when state of switcher is changed
 */
@Composable
fun SellBuySwitcher(
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onChecked: (@ParameterName("checked") Boolean) -> Unit
) {
    // Sell is passed as the first option and buy as the second. The first and second color sets in
    // sellBuySwitcherColors must keep the same order.
    TwoOptionsSwitcher(
        isChecked = checked,
        isEnable = enabled,
        firstOrderText = stringResource(StringRes.sell),
        secondOrderText = stringResource(StringRes.buy),
        modifier = modifier,
        colors = sellBuySwitcherColors(),
        onChecked = onChecked
    )
}

/**
 * Disabled colors come from the theme's primary and secondary colors, not from the sell or buy
 * resources, so both sides look the same when disabled.
 */
@Composable
fun sellBuySwitcherColors(): SwitcherColors {
    // The selected background at 10% alpha serves as its disabled variant.
    return SwitcherColors(
        selectedBackgroundColor = colorResource(ColorRes.switcherSelectedBackground),
        selectedDisabledBackgroundColor = colorResource(ColorRes.switcherSelectedBackground).copy(alpha = 0.1f),
        firstTwoOptionsComponentColors = TwoOptionsComponentColors(
            primaryColor = colorResource(ColorRes.sellPrimary),
            disablePrimaryColor = MaterialTheme.colors.getPrimary().copy(alpha = 0.5f),
            secondaryColor = colorResource(ColorRes.sellSecondary),
            disableSecondaryColor = MaterialTheme.colors.getPrimary().copy(alpha = 0.3f),
            tertiaryColor = colorResource(ColorRes.sellTertiary),
            disableTertiaryColor = MaterialTheme.colors.getSecondary().copy(alpha = 0.5f),
        ),
        secondTwoOptionsComponentColors = TwoOptionsComponentColors(
            primaryColor = colorResource(ColorRes.buyPrimary),
            disablePrimaryColor = MaterialTheme.colors.getPrimary().copy(alpha = 0.5f),
            secondaryColor = colorResource(ColorRes.buySecondary),
            disableSecondaryColor = MaterialTheme.colors.getPrimary().copy(alpha = 0.3f),
            tertiaryColor = colorResource(ColorRes.buyTertiary),
            disableTertiaryColor = MaterialTheme.colors.getSecondary().copy(alpha = 0.5f),
        )
    )
}
