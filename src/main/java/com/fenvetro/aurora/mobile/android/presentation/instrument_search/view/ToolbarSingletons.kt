/*
 * Holds two shared composable lambdas that draw the rounded back and close icons in the toolbar
 * icon tint.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search.view

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import app.core.Colors

internal object ToolbarSingletons {

    /**
     * The content description is null, so accessibility services treat the icon as decorative, and
     * each lambda is one instance shared by every caller.
     */
    val backIconLambda: @Composable() (() -> Unit) = {
        Icon(
            Icons.Rounded.ArrowBack,
            null,
            tint = colorResource(Colors.toolbarIcon),
        )
    }

    val closeIconLambda: @Composable() (() -> Unit) = {
        Icon(
            Icons.Rounded.Close,
            null,
            tint = colorResource(Colors.toolbarIcon),
        )
    }
}
