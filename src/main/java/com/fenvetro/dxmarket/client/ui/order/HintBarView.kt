/*
 * A classic View that hosts a Compose hint bar. Its text and error flag live in Compose state, so
 * setting them from view code recomposes the bar. The content switches between a HintBar and an
 * empty Box. The new content slides up over 250 ms after a 100 ms delay, while the old content
 * slides down over 250 ms.
 */
package com.fenvetro.dxmarket.client.ui.order

import android.content.Context
import android.util.AttributeSet
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.with
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.AnnotatedString
import com.fenvetro.aurora.mobile.android.presentation.views.hint_bar.HintBar

class HintBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Backing state for annotatedText. Content reads it during composition, so every change
     * triggers a recomposition.
     */
    private val annotatedTextState: MutableState<AnnotatedString?> = mutableStateOf(null)

    var annotatedText: AnnotatedString?
        get() = annotatedTextState.value
        set(value) {
            annotatedTextState.value = value
        }

    var text: String?
        get() = annotatedText?.text
        set(value) {
            // A plain-text shortcut: null clears the hint and any other string is wrapped without
            // styling. Reading it returns only the raw text.
            annotatedText = value?.let(::AnnotatedString)
        }

    private val errorState: MutableState<Boolean> = mutableStateOf(false)
    var isError: Boolean
        get() = errorState.value
        set(value) {
            errorState.value = value
        }

    @Suppress("NAME_SHADOWING")
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    override fun Content() {
        // The transition targets the current annotatedText, so each newly set value starts a
        // transition.
        val transition = updateTransition(annotatedText, label = "hint_transition")

        // contentKey is just whether the text is null. The slide runs only when the bar appears or
        // disappears; replacing one non-null text with another keeps the same key, so the bar
        // updates in place.
        transition.AnimatedContent(
            contentAlignment = Alignment.BottomCenter,
            transitionSpec = {
                slideIntoContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Up,
                    animationSpec = tween(250, 100)
                ) with
                    slideOutOfContainer(
                        towards = AnimatedContentTransitionScope.SlideDirection.Down,
                        animationSpec = tween(250)
                    )
            },
            contentKey = { it == null }
        ) { annotatedText ->
            if (annotatedText != null) {
                // isError is read during composition, so toggling it recomposes the bar without a
                // slide.
                HintBar(annotatedText, isError = isError)
            } else {
                // An empty placeholder takes the bar's place, so the outgoing bar can slide away
                // when the hint is cleared.
                Box(Modifier)
            }
        }
    }
}
