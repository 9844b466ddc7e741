/*
 * Renders the passcode entry screen as one centered column: a decorative image, the title, a dot
 * progress indicator, the validation message and a keypad. All data comes from the caller's
 * parameters. The only state kept here is the shake offset, which changes in the validationMessage
 * values drive. Key and fingerprint presses go straight back out through the callbacks.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.passcode

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.core.Drawables

@Composable
fun PasscodeContent(
    title: String,
    validationMessage: String,
    passcodeLength: Int,
    filledCount: Int,
    keyboardEnabled: Boolean,
    showFingerprint: Boolean,
    onKeyClick: (String) -> Unit,
    onBackspaceClick: () -> Unit,
    onFingerprintClick: () -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
) {
    Column(
        modifier = modifier.padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null description leaves the image out of accessibility output as decoration.
        Image(painter = painterResource(id = Drawables.passcodeImage), contentDescription = null)
        Text(
            text = title,
            modifier = Modifier
                .padding(top = 6.dp)
                .semantics(mergeDescendants = false) {
                    // A fixed description that stays the same whatever title is shown.
                    contentDescription = "passcode_title"
                },
            style = MaterialTheme.typography.h5,
        )
        // Remembered so the offset survives recomposition; it starts at 0 pixels.
        val shake = remember { Animatable(0f) }
        // Shake the progress indicator horizontally whenever a non-empty validation message appears.
        LaunchedEffect(validationMessage) {
            // The effect restarts when the message changes, which cancels any shake still running,
            // and snapping to 0 recenters the indicator first. The same message passed again does
            // not shake it again.
            shake.snapTo(0f)
            if (validationMessage.isNotEmpty()) {
                listOf(40f, -40f, 0f).forEach {
                    // Each step takes 70 ms, so the indicator moves 40 px right, then 40 px left
                    // of center, then back, over 210 ms.
                    shake.animateTo(it, tween(70))
                }
            }
        }
        // The offset lambda reads the animated value at layout time, so each frame moves the
        // indicator without recomposing it.
        // While the keyboard is disabled the code is being checked, and a spinner replaces the dots.
        PasscodeProgress(
            filledCount = filledCount,
            isLoading = !keyboardEnabled,
            totalCount = passcodeLength,
            modifier = Modifier
                .padding(top = 18.dp)
                .offset { IntOffset(shake.value.toInt(), 0) }
        )
        Text(
            text = validationMessage,
            modifier = Modifier
                .padding(top = 28.dp)
                .semantics(mergeDescendants = false) {
                    // A fixed label for the message line that does not depend on its text.
                    contentDescription = "additional_info"
                },
        )
        // The positional arguments must follow PasscodeKeyboard's parameter order. The key lambda
        // also drops presses while the keyboard is disabled and sends each key as its string form.
        PasscodeKeyboard(
            showFingerprint,
            keyboardEnabled,
            { if (keyboardEnabled) onKeyClick(it.toString()) },
            modifier = Modifier.padding(top = 28.dp),
            onFingerprintClick,
            onBackspaceClick
        )
    }
}
