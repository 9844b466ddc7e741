/*
 * Shows one decorative image from a drawable resource, with no content description, inside an
 * animated-visibility block.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import app.core.ResourceIds2

/**
 * The AnimatedVisibilityScope receiver lets this value be passed straight in as AnimatedVisibility
 * content.
 */
val ContentDataComposable: @Composable AnimatedVisibilityScope.() -> Unit = {
    Image(
        painter = painterResource(id = ResourceIds2.contentDataImage),
        contentDescription = null
    )
}
