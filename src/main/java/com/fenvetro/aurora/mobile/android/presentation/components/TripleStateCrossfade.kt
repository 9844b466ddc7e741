package com.fenvetro.aurora.mobile.android.presentation.components

import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.core.State as TripleState

/**
 * Shows [contentLoading] until the store has data, then [contentData]. The store state has no error
 * case, so [error] is there for callers that declare what an error would show.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun <T> TripleStateCrossfade(
    state: TripleState<T>,
    modifier: Modifier = Modifier,
    error: @Composable () -> Unit = {},
    contentLoading: @Composable () -> Unit = {},
    contentData: @Composable (data: T) -> Unit,
) {
    // Keying by class crossfades only when the state kind changes; one Data replacing another
    // recomposes in place without a fade.
    updateTransition(state, label = "state_crossfade").Crossfade(
        modifier = modifier,
        contentKey = { state -> state.javaClass },
    ) { crossfadeState ->
        when (crossfadeState) {
            is TripleState.Data -> {
                contentData(crossfadeState.data)
            }
            TripleState.Initial -> {
                contentLoading()
            }
        }
    }
}
