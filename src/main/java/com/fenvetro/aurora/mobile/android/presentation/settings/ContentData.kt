/*
 * Renders the settings screen body as one column of grouped rows built from a
 * SettingsViewModel.Data snapshot, and each row's tap sends one SettingsViewModel.Input through
 * onAction. The screen keeps no state of its own: every enabled and checked value is derived from
 * flags in data, so rows change only when the caller recomposes with a new Data. Three private
 * helpers build the fingerprint, passcode and one-click trading switches, each mapping its toggle
 * to a single Input. Dividers separate the groups, and the trading group, profile deletion row and
 * licenses row appear only when their flags in data are set.
 */
package com.fenvetro.aurora.mobile.android.presentation.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Fingerprint
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenvetro.aurora.mobile.android.presentation.components.AutoSizeText
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenPadding
import com.fenvetro.aurora.mobile.android.repos.AppTheme

import app.core.ColorIds
import app.core.DrawableIds
import app.core.StringIds

@Composable
fun ContentData(
    data: SettingsViewModel.Data,
    onAction: (SettingsViewModel.Input) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //Security
        GroupTitle(title = stringResource(StringIds.settingsSecurity))
        UseFingerprintSwitchItem(data = data, onAction = onAction)
        UsePasscodeSwitchItem(data = data, onAction = onAction)
        // Reset is enabled only when a passcode is on and no passcode operation is loading. For
        // example, isPasscodeEnabled true with isPasscodeLoading true gives a disabled row. This
        // is the same loading flag that disables the passcode switch.
        Item(
            title = stringResource(StringIds.settingsResetPasscode),
            icon = painterResource(DrawableIds.icResetPasscode),
            enabled = !data.isPasscodeLoading && data.isPasscodeEnabled,
            modifier = Modifier.semantics { contentDescription = "settings_security_reset_passcode" },
            onClick = { onAction(SettingsViewModel.Input.ResetPasscode) }
        )

        //Trading mode
        if (data.showTradingMode) {
            // This divider is emitted only together with the trading group. When showTradingMode
            // is false, the security rows lead straight into the theme divider, so two dividers
            // never appear in a row.
            TabRowDefaults.Divider(modifier = Modifier.screenPadding(top = 16.dp, bottom = 16.dp))
            GroupTitle(title = stringResource(StringIds.settingsTradingMode))
            OneClickTradingSwitchItem(data = data, onAction = onAction)
        }

        //Theme
        TabRowDefaults.Divider(modifier = Modifier.screenPadding(top = 12.dp, bottom = 16.dp))
        // Tapping only sends ChangeTheme. The trailing label shows the current data.theme and is
        // not clickable itself.
        Item(
            title = stringResource(StringIds.settingsTheme),
            icon = painterResource(DrawableIds.icTheme),
            modifier = Modifier.semantics { contentDescription = "settings_theme" },
            onClick = { onAction(SettingsViewModel.Input.ChangeTheme) },
            trailing = {
                AutoSizeText(
                    text = when (data.theme) {
                        // The when is used as a value, so it must cover every AppTheme case. A new
                        // theme needs a label here before this compiles.
                        AppTheme.LIGHT -> stringResource(StringIds.themeLight)
                        AppTheme.DARK -> stringResource(StringIds.themeDark)
                        AppTheme.SYSTEM -> stringResource(StringIds.themeSystem)
                    },
                    fontSize = 20.sp,
                    color = colorResource(ColorIds.itemValueText),
                )
            }
        )

        //Logout
        TabRowDefaults.Divider(modifier = Modifier.screenPadding(top = 16.dp, bottom = 16.dp))
        GroupTitle(title = stringResource(StringIds.settingsLogoutGroup))
        Item(
            title = stringResource(StringIds.logout),
            modifier = Modifier.semantics { contentDescription = "settings_logout" },
            icon = painterResource(DrawableIds.icLogout),
            onClick = { onAction(SettingsViewModel.Input.Logout) }
        )
        // The server tells whether the user may delete the profile.
        if (data.isProfileDeletionEnabled) {
            // Unlike the other rows, the title comes from the app's R strings rather than
            // StringIds. The icon is a Material vector wrapped with rememberVectorPainter instead
            // of a drawable resource.
            Item(
                title = stringResource(com.fenvetro.aurora.mobile.android.R.string.profile_deletion_title),
                icon = androidx.compose.ui.graphics.vector.rememberVectorPainter(Icons.Rounded.Delete),
                modifier = Modifier.semantics { contentDescription = "settings_delete_profile" },
                onClick = { onAction(SettingsViewModel.Input.DeleteProfile) }
            )
        }

        // This is the last row of the screen and has no group title or divider of its own. It is
        // shown only when showLicenses is true.
        if (data.showLicenses) {
            //Licenses
            Item(
                title = stringResource(StringIds.settingsLicenses),
                icon = painterResource(DrawableIds.icLicenses),
                onClick = { onAction(SettingsViewModel.Input.ShowLicenses) },
            )
        }
    }
}

@Composable
private fun OneClickTradingSwitchItem(
    data: SettingsViewModel.Data,
    onAction: (SettingsViewModel.Input) -> Unit
) {
    // The checked state comes directly from isOneClickTradingEnabled. The switch is disabled while
    // isOneClickTradingLoading is true, and the description text explains the mode under the
    // title.
    SwitchItem(
        title = stringResource(StringIds.settingsOneClickTrading),
        icon = painterResource(DrawableIds.icOneClickTrading),
        isSwitchChecked = data.isOneClickTradingEnabled,
        enabled = !data.isOneClickTradingLoading,
        modifier = Modifier.semantics { contentDescription = "settings_trading_mode" },
        onClick = { onAction(SettingsViewModel.Input.OneClickTrading) },
        description = stringResource(StringIds.oneClickTradingDescription)
    )
}

@Composable
private fun UseFingerprintSwitchItem(
    data: SettingsViewModel.Data,
    onAction: (SettingsViewModel.Input) -> Unit
) {
    // Checked requires both the stored setting and hardware availability. With
    // isFingerprintEnabled true and isFingerprintAvailable false, the switch shows off and is
    // disabled. With both true but loading, it shows on and is disabled.
    SwitchItemWithIcon(
        title = stringResource(StringIds.settingsUseFingerprint),
        icon = Icons.Rounded.Fingerprint,
        enabled = data.isFingerprintAvailable && !data.isFingerprintLoading,
        isSwitchChecked = data.isFingerprintEnabled && data.isFingerprintAvailable,
        modifier = Modifier.semantics { contentDescription = "settings_security_use_fingerprint" },
        onClick = { onAction(SettingsViewModel.Input.UseFingerprint) }
    )
}

@Composable
private fun UsePasscodeSwitchItem(
    data: SettingsViewModel.Data,
    onAction: (SettingsViewModel.Input) -> Unit
) {
    // Enabled only while isPasscodeLoading is false. That flag also gates the reset passcode row,
    // so both passcode controls lock and unlock together.
    SwitchItem(
        title = stringResource(StringIds.settingsUsePasscode),
        icon = painterResource(DrawableIds.icPasscode),
        enabled = !data.isPasscodeLoading,
        isSwitchChecked = data.isPasscodeEnabled,
        modifier = Modifier.semantics { contentDescription = "settings_security_use_passcode" },
        onClick = { onAction(SettingsViewModel.Input.UsePasscode) },
    )
}
