/*
 * Shows the logo image from ResourceIds2 centered in a box that fills the whole screen, with a
 * null content description so accessibility services treat the image as decorative.
 */
package com.fenvetro.aurora.mobile.android.presentation.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import app.core.ResourceIds2

@Composable
fun SplashScreen() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(ResourceIds2.Logo),
            contentDescription = null
        )
    }
}
