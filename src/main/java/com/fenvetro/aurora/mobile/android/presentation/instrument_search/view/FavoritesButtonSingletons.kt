/*
 * Holds one shared composable lambda that draws the favorites label as end-aligned caption text in
 * the favorites label color.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.core.Colors
import app.core.Strings

internal object FavoritesButtonSingletons {

    /**
     * As a val in an object, one lambda instance is shared by every caller, and its
     * AnimatedVisibilityScope receiver lets it run only inside such a scope.
     */
    val favoritesButtonLambda: @Composable() (AnimatedVisibilityScope.() -> Unit) = {
        Text(
            text = stringResource(Strings.favoritesLabel),
            modifier = Modifier,
            color = colorResource(Colors.favoritesLabel),
            style = MaterialTheme.typography.caption,
            textAlign = TextAlign.End,
        )
    }
}
