/*
 * Renders the order side as a two-option switch, with sell first and buy second, and supplies the
 * colours it draws with. SellBuySwitcher passes checked, enabled, modifier and the callback
 * unchanged to TwoOptionsSwitcher, so the caller owns the state and must pass the new value back
 * after onChecked fires. sellBuySwitcherColors maps the sell resources to the inactive palette and
 * the buy resources to the active one.
 */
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
    // The titles are resolved with stringResource on each composition, so they come from the
    // current resources.
    TwoOptionsSwitcher(
        isChecked = checked,
        isEnabled = enabled,
        firstOptionTitle = stringResource(StringRes.sell),
        secondOptionTitle = stringResource(StringRes.buy),
        modifier = modifier,
        colors = sellBuySwitcherColors(),
        onChecked = onChecked
    )
}

/**
 * This must be called during composition because colorResource and MaterialTheme.colors read
 * values from the current composition.
 */
@Composable
fun sellBuySwitcherColors(): SwitcherColors {
    // Only activeBackgroundColor, borderColor and textColor differ between the two palettes; the
    // other three come from the theme with the same alphas, and the panel is the selected
    // background at 10% opacity.
    return SwitcherColors(
        backgroundColor = colorResource(ColorRes.switcherSelectedBackground),
        backgroundPanelColor = colorResource(ColorRes.switcherSelectedBackground).copy(alpha = 0.1f),
        inactiveColors = TwoOptionsComponentColors(
            activeBackgroundColor = colorResource(ColorRes.sellPrimary),
            disabledBackgroundColor = MaterialTheme.colors.primary.copy(alpha = 0.5f),
            borderColor = colorResource(ColorRes.sellSecondary),
            backgroundColor = MaterialTheme.colors.primary.copy(alpha = 0.3f),
            textColor = colorResource(ColorRes.sellTertiary),
            activeTextColor = MaterialTheme.colors.secondary.copy(alpha = 0.5f),
        ),
        activeColors = TwoOptionsComponentColors(
            activeBackgroundColor = colorResource(ColorRes.buyPrimary),
            disabledBackgroundColor = MaterialTheme.colors.primary.copy(alpha = 0.5f),
            borderColor = colorResource(ColorRes.buySecondary),
            backgroundColor = MaterialTheme.colors.primary.copy(alpha = 0.3f),
            textColor = colorResource(ColorRes.buyTertiary),
            activeTextColor = MaterialTheme.colors.secondary.copy(alpha = 0.5f),
        )
    )
}
