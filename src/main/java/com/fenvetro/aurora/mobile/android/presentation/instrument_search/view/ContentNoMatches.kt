/*
 * Shows the no-matches string as h6 text in the no-matches color, centered in all the space it is
 * given.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayout
import app.core.Colors
import app.core.Strings

@Composable
internal fun ContentNoMatches(
    modifier: Modifier = Modifier,
) {
    ConstraintLayout(
        modifier = modifier.fillMaxSize(),
    ) {
        val text = createRef()
        Text(
            text = stringResource(Strings.noMatches),
            modifier = Modifier
                .constrainAs(text) {
                    // centerTo links the text's edges to the parent on both axes, so it sits in
                    // the middle both across and down.
                    centerTo(parent)
                },
            color = colorResource(Colors.noMatchesText),
            style = MaterialTheme.typography.h6,
            fontWeight = FontWeight.Normal,
        )
    }
}
