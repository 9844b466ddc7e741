/*
 * Maps the login platform onto a two-option switcher and back: the switcher's boolean means demo,
 * and each change becomes a Platform passed to onSelected.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenvetro.aurora.mobile.android.presentation.R
import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Data.Platform
import com.fenvetro.aurora.mobile.android.presentation.views.switcher.TwoOptionsSwitcher

/**
 * Demo on the left, live on the right; a tap on a half selects its platform.
 */
@Composable
fun DemoLiveSwitch(
    platform: Platform,
    onSelected: (Platform) -> Unit,
    modifier: Modifier = Modifier,
) {
    // isEnabled is true only for DEMO; onChecked true maps back to DEMO and false to LIVE, so both
    // directions agree.
    TwoOptionsSwitcher(
        isEnabled = platform == Platform.DEMO,
        firstOptionTitle = stringResource(R.string.platformDemo),
        secondOptionTitle = stringResource(R.string.platformLive),
        modifier = modifier.fillMaxWidth(),
        onChecked = { demo -> onSelected(if (demo) Platform.DEMO else Platform.LIVE) },
    )
}
