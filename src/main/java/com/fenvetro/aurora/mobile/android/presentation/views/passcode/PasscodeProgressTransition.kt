/*
 * Supplies the transitionSpec for PasscodeProgress: the incoming content fades in while the
 * outgoing content shrinks horizontally and fades out.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.passcode

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.togetherWith

internal class PasscodeProgressTransition : (AnimatedContentTransitionScope<Boolean>) -> ContentTransform {
    /**
     * The Boolean state is never read, so the same animation runs both into and out of loading.
     */
    override fun invoke(animatedContent: AnimatedContentTransitionScope<Boolean>): ContentTransform {
        return fadeIn() togetherWith (shrinkHorizontally() + fadeOut())
    }

    companion object {
        val instance = PasscodeProgressTransition()
    }
}
