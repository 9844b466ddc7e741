/*
 * Holds composable slot lambdas for metric cards in an object, so every caller reuses the same
 * instances. labelSlot draws a TextBadge only for a non-null label, and iconSlot always draws the
 * same vector icon with no content description.
 */
package com.fenvetro.aurora.mobile.android.presentation.home.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import app.core.Drawables

internal object MetricCardSingletons {

    val labelSlot: @Composable (String?) -> Unit = { label ->
        if (label != null) {
            TextBadge(label)
        }
    }

    val iconSlot: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(Drawables.cookie),
            contentDescription = null
        )
    }
}
