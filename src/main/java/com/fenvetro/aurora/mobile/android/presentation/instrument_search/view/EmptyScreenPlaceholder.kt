/*
 * Shows the search hint before any search, centered in all the space it is given, in the
 * no-matches text color with the theme's body1 style.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.core.Colors
import app.core.StringRes

/** Shown before anything was searched: the hint to search for instruments. */
@Composable
internal fun EmptyScreenPlaceholder(modifier: Modifier = Modifier) {
    // fillMaxSize is chained after the caller's modifier, so the box fills whatever space the
    // caller's constraints allow.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(
            text = stringResource(StringRes.SEARCH_INSTRUMENT_HINT),
            color = colorResource(Colors.noMatchesText),
            style = MaterialTheme.typography.body1,
        )
    }
}
