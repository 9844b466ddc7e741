/*
 * Shows a circular progress indicator centered in all the space it is given, tinted with the app's
 * progress indicator color.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.constraintlayout.compose.ConstraintLayout
import app.core.Colors

@Composable
internal fun ContentLoading(
    modifier: Modifier = Modifier,
) {
    ConstraintLayout(
        modifier = modifier.fillMaxSize(),
    ) {
        val progressBar = createRef()
        // No progress value is passed, so the indicator spins without end instead of showing a
        // fraction.
        CircularProgressIndicator(
            modifier = Modifier.constrainAs(progressBar) {
                centerTo(parent)
            },
            color = colorResource(Colors.progressIndicator),
        )
    }
}
