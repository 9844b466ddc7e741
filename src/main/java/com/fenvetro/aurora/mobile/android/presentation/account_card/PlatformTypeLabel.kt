/*
 * Shows a coloured label naming an account's platform type, picking text, background and text
 * colour from resources by type and passing them to the shared `Label`. When `enabled` is false
 * only the background is dimmed.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_card

import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.core.ColorIds
import app.core.StringIds
import com.fenvetro.aurora.mobile.android.presentation.components.Label
import com.fenvetro.aurora.mobile.model.accounts.Account

@Composable
fun PlatformTypeLabel(
    platformType: Account.PlatformType,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The `when` covers each case of `PlatformType` with no `else`, so adding a case forces a new
    // branch here.
    val (text, backgroundColor, textColor) = when (platformType) {
        Account.PlatformType.Live -> Triple(
            stringResource(StringIds.platformLive),
            colorResource(ColorIds.liveLabelBackground),
            colorResource(ColorIds.liveLabelText)
        )
        Account.PlatformType.Demo -> Triple(
            stringResource(StringIds.platformDemo),
            colorResource(ColorIds.demoLabelBackground),
            colorResource(ColorIds.demoLabelText)
        )
        // Unknown shares the demo colours; only its text differs.
        Account.PlatformType.Unknown -> Triple(
            stringResource(StringIds.platformUnknown),
            colorResource(ColorIds.demoLabelBackground),
            colorResource(ColorIds.demoLabelText)
        )
    }

    // A disabled label keeps the background colour but lowers its alpha to Material's medium
    // content alpha; the text colour is left unchanged.
    val alpha: Float = if (enabled) 1.0f else ContentAlpha.medium

    Label(
        text = text,
        modifier = modifier,
        backgroundColor = backgroundColor.copy(alpha = alpha),
        textColor = textColor,
    )
}
