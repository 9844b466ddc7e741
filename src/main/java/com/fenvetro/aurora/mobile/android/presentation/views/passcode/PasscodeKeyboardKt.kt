/*
 * Draws a numeric passcode pad of circular keys in four centered rows: digits 1 to 9 in three
 * rows, then a bottom row with a fingerprint key, 0 and backspace. Each digit key passes its own
 * digit to onKeyClick, while the two icon keys call their own lambdas and fade in or out with
 * showBiometric and showBackspace. The pad holds no state of its own and only forwards taps, so
 * callers own the entered passcode and both visibility flags.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.passcode

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Backspace
import androidx.compose.material.icons.rounded.Fingerprint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.core.StringRes

@Composable
internal fun PasscodeKeyboard(
    showBiometric: Boolean,
    showBackspace: Boolean,
    onKeyClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    onBiometricClick: () -> Unit = {},
    onBackspaceClick: () -> Unit = {}
) {
    // The digit keys read this secondary color through LocalContentColor.current for their border
    // and button colors, so without this provider they would take whatever color the enclosing
    // scope supplies.
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.secondary) {
        Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Row of digits 1,2,3
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                // These strings go into semantics rather than visible text, so each key can be
                // found by a fixed tag such as "key_1" that does not depend on the locale.
                Key(1, contentDescription = "key_1", onKeyClick = onKeyClick)
                Key(2, contentDescription = "key_2", onKeyClick = onKeyClick)
                Key(3, contentDescription = "key_3", onKeyClick = onKeyClick)
            }
            // Row of digits 4,5,6
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                Key(4, contentDescription = "key_4", onKeyClick = onKeyClick)
                Key(5, contentDescription = "key_5", onKeyClick = onKeyClick)
                Key(6, contentDescription = "key_6", onKeyClick = onKeyClick)
            }
            // Row of digits 7,8,9
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                Key(7, contentDescription = "key_7", onKeyClick = onKeyClick)
                Key(8, contentDescription = "key_8", onKeyClick = onKeyClick)
                Key(9, contentDescription = "key_9", onKeyClick = onKeyClick)
            }
            // Row with biometric, 0, and backspace
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                // The Box gets the "bio_key" tag through its modifier, and the fingerprint icon
                // also carries a localized description from string resources.
                IconKey(Icons.Rounded.Fingerprint, stringResource(StringRes.fingerprint_key), showBiometric, Modifier.semantics { contentDescription = "bio_key" }, onClick = onBiometricClick)
                Key(0, contentDescription = "key_0", onKeyClick = onKeyClick)
                // The icon's description is null here, so "delete_key" on the wrapping Box is the
                // key's only description.
                IconKey(Icons.Rounded.Backspace, null, showBackspace, Modifier.semantics { contentDescription = "delete_key" }, onClick = onBackspaceClick)
            }
        }
    }
}

/**
 * The Box keeps its fixed slot even while the icon is hidden, so the 0 key stays centered and the
 * row keeps its width when a flag changes.
 */
@Composable
private fun IconKey(icon: ImageVector, contentDescription: String?, isKeyEnabled: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Icon key that fades in and out with isKeyEnabled
    Box(modifier.padding(5.dp).size(80.dp), contentAlignment = Alignment.Center) {
        // When isKeyEnabled turns false, the button fades out and leaves composition once the exit
        // animation ends, so it can no longer be tapped and the slot stays empty.
        AnimatedVisibility(visible = isKeyEnabled, enter = fadeIn(), exit = fadeOut()) {
            IconButton(onClick = onClick, modifier = Modifier.size(80.dp)) {
                Icon(icon, contentDescription, modifier = Modifier.size(40.dp))
            }
        }
    }
}

@Composable
private fun Key(digit: Int, modifier: Modifier = Modifier, contentDescription: String, onKeyClick: (Int) -> Unit) {
    // Key with digit in it
    Box(modifier.padding(5.dp).size(80.dp), contentAlignment = Alignment.Center) {
        // The button's own 5dp padding sits inside the Box's 80dp content area, so the drawn
        // circle is smaller than its slot.
        OutlinedButton(
            onClick = { onKeyClick(digit) },
            modifier = Modifier.padding(5.dp).size(80.dp).semantics { this.contentDescription = contentDescription },
            shape = CircleShape,
            border = BorderStroke(2.dp, LocalContentColor.current.copy(alpha = 0.5f)),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = Color.Transparent,
                contentColor = LocalContentColor.current
            )
        ) {
            // The digit text is drawn in onPrimary rather than the button's contentColor, because
            // this inner provider replaces the color that the button supplies to its content.
            CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onPrimary) {
                Text(digit.toString(), modifier = Modifier.padding(0.dp), fontSize = 26.sp)
            }
        }
    }
}
