package com.fenvetro.aurora.mobile.android.presentation.components

import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.core.TripleState

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun TripleStateCrossfade(
    state: TripleState,
    modifier: Modifier = Modifier,
    emptyContent: @Composable () -> Unit = {},
    shimmerContent: @Composable (state: TripleState.Shimmer) -> Unit = {},
    contentData: @Composable (data: Any) -> Unit,
) {
    // Keying by class crossfades only when the state kind changes; one Value replacing another
    // recomposes in place without a fade.
    updateTransition(state, label = "state_crossfade").Crossfade(
        modifier = modifier,
        contentKey = { state -> state.javaClass },
    ) { crossfadeState ->
        when (crossfadeState) {
            is TripleState.Value -> {
                // The payload arrives as Any, so the caller casts it to its expected type.
                contentData(crossfadeState.value)
            }
            TripleState.Empty -> {
                emptyContent()
            }
            is TripleState.Shimmer -> {
                shimmerContent(crossfadeState)
            }
        }
    }
}
