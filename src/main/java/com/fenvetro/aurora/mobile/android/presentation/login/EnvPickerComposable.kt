/*
 * Renders a caption from a string resource, at 12sp with 6dp top padding, only while the boolean
 * argument is true; when it is false, nothing is emitted.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.core.ResourceIds3
import app.core.StringRes

/**
 * The AnimatedContentScope receiver with a Boolean target lets this serve as AnimatedContent
 * content, so the caption is added or removed as the flag changes.
 */
val EnvPickerComposable: @Composable AnimatedContentScope.(Boolean) -> Unit = { env ->
    if (env) {
        Text(
            text = stringResource(id = StringRes.envPickerLabel),
            modifier = Modifier.padding(top = 6.dp),
            color = colorResource(id = ResourceIds3.envPickerLabelColor),
            fontSize = 12.sp
        )
    }
}
