/*
 * Draws one fixed-height shimmer card as a loading placeholder, animated by a shimmer state
 * created for the component area.
 */
package com.fenvetro.aurora.mobile.android.presentation.cash_balances.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.views.shimmers.ShimmerCard

import com.fenvetro.aurora.mobile.android.presentation.views.shimmers.ShimmerArea
import com.fenvetro.aurora.mobile.android.presentation.views.shimmers.rememberShimmerState

@Composable
internal fun ContentLoading(modifier: Modifier = Modifier) {
    val shimmer = rememberShimmerState(ShimmerArea.Component)
    // The caller's modifier goes straight to the card, so any padding the caller sets is applied
    // around it.
    ShimmerCard(
        uiUnitCardHeight = 400.dp,
        modifier = modifier,
        shimmer = shimmer
    )
}
