package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel

/**
 * Shows the slot for the screen's state: [loading], [error] or [data]. Switching between the three
 * fades; new data of the Data state replaces the old without a fade.
 */
@Composable
fun <T : ScreenViewModel.DataState> StateCrossfade(
    state: ScreenViewModel.State<T>,
    modifier: Modifier = Modifier,
    loading: @Composable () -> Unit = { FullscreenProgress() },
    error: @Composable (ScreenViewModel.State.Error) -> Unit = { AuroraContentError(it) },
    data: @Composable (T) -> Unit,
) {
    AnimatedContent(
        targetState = state,
        modifier = modifier,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        contentKey = { it::class },
        label = "StateCrossfade",
    ) {
        Box {
            @Suppress("UNCHECKED_CAST")
            when (it) {
                ScreenViewModel.State.Loading -> loading()
                is ScreenViewModel.State.Error -> error(it)
                is ScreenViewModel.State.Data<*> -> data(it.data as T)
            }
        }
    }
}
