/*
 * Sets the status bar color and isChecked flag through StatusBarController while a StatusBar call
 * is in the composition. When that call leaves, it reapplies the style that LocalStatusBarStyle
 * held where it was called. LocalStatusBarStyle carries the current style down the tree.
 * StatusBarColor changes only the color and keeps the inherited flag.
 */
package com.fenvetro.aurora.mobile.android.presentation.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

import app.core.ColorState
import app.core.StatusBarController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * This default, a transparent color with checked true, applies only where no provider sets a style
 * higher in the tree.
 */
val LocalStatusBarStyle = compositionLocalOf { ColorState(color = Color.Transparent, checked = true) }

@Composable
fun StatusBar(style: ColorState = LocalStatusBarStyle.current) {
    val systemUiController = rememberSystemUiController()
    // The style provided by the enclosing scope is restored when this effect leaves the composition.
    val previousColor = LocalStatusBarStyle.current.color
    val previousIsChecked = LocalStatusBarStyle.current.isChecked

    // When the controller, color or flag changes, the previous run's onDispose restores the outer
    // style first, and then the new style is applied.
    DisposableEffect(systemUiController, style.color, style.isChecked) {
        StatusBarController.update(
            systemUiController = systemUiController,
            color = style.color,
            isChecked = style.isChecked
        )

        onDispose {
            StatusBarController.update(
                systemUiController = systemUiController,
                color = previousColor,
                isChecked = previousIsChecked
            )
        }
    }
}

@Composable
fun StatusBarColor(color: Color) {
    // Only the color is overridden here; for example, inside a dark AuroraTheme the flag stays
    // false.
    StatusBar(ColorState(color = color, checked = LocalStatusBarStyle.current.isChecked))
}
