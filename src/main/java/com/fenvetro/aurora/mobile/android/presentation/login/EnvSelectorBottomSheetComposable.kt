/*
 * Draws a fixed 24dp icon from a drawable resource, tints it with a color resource and marks it
 * decorative with no content description.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.core.ResourceIds2
import app.core.ResourceIds3

/**
 * With no parameters, every call renders the same icon.
 */
val EnvSelectorBottomSheetComposable: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = ResourceIds2.envSelectorIcon),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = colorResource(id = ResourceIds3.envSelectorIconTint)
    )
}
