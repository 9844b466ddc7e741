/*
 * Draws one tappable row whose star icon and animated leading content both follow isInFavourites;
 * the row keeps no state of its own, so the caller owns the favourite flag and changes it from
 * onClick.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.StarBorder
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.core.Colors

/**
 * A star that is filled while the instrument is in the favourites, with the "Favorites" label
 * beside it then.
 */
@Composable
internal fun FavoritesButton(
    isInFavourites: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The click area includes the padding, because clickable comes before padding in the modifier
    // chain.
    Row(
        modifier = modifier
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This content animates in and out when isInFavourites flips, while the icon beside it
        // switches at once.
        AnimatedVisibility(visible = isInFavourites, content = FavoritesButtonSingletons.favoritesButtonLambda)
        Icon(
            if (isInFavourites) Icons.Rounded.Star else Icons.Rounded.StarBorder,
            contentDescription = null,
            modifier = Modifier.padding(start = 4.dp),
            tint = colorResource(Colors.favoritesLabel),
        )
    }
}
