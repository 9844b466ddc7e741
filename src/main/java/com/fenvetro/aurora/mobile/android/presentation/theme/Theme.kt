/*
 * Builds the app's Material theme from an AppTheme choice. It picks a light or dark palette,
 * provides the shimmer, screen-padding, elevation-overlay and status-bar locals, and applies the
 * status bar style before wrapping the content in MaterialTheme. When animate is on, the palette
 * colors are passed through animateColors, so a theme change fades between palettes. Extension
 * properties on Colors add extra roles for screens, and most of them switch on isLight.
 */
package com.fenvetro.aurora.mobile.android.presentation.theme

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Colors
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.theme.locals.LocalScreenPadding
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.valentinilk.shimmer.LocalShimmerTheme
import com.valentinilk.shimmer.defaultShimmerTheme

import app.core.AuroraPalette
import app.core.AuroraShapes
import app.core.AuroraTypography
import app.core.ColorState

/**
 * Primary and background share one color, and secondaryVariant is set explicitly; every role not
 * passed here keeps the lightColors default.
 */
private val LightColors = lightColors(
    primary = AuroraPalette.lightBackground(),
    secondary = AuroraPalette.lightTextPrimary(),
    secondaryVariant = AuroraPalette.lightTextPrimary(),
    background = AuroraPalette.lightBackground(),
    surface = AuroraPalette.lightSurface(),
    onPrimary = AuroraPalette.lightContent(),
    onBackground = AuroraPalette.lightContent(),
    onSurface = AuroraPalette.lightContent(),
)

/**
 * All on-roles use the light background color, and primaryVariant, secondaryVariant and error keep
 * the darkColors defaults.
 */
private val DarkColors = darkColors(
    primary = AuroraPalette.darkBackground(),
    secondary = AuroraPalette.darkTextPrimary(),
    background = AuroraPalette.darkBackground(),
    surface = AuroraPalette.darkSurface(),
    onPrimary = AuroraPalette.lightBackground(),
    onBackground = AuroraPalette.lightBackground(),
    onSurface = AuroraPalette.lightBackground(),
)

/**
 * Each shimmer cycle is a 300 ms pause followed by a 500 ms linear sweep, and the cycle restarts
 * forever, so one cycle lasts 800 ms.
 */
private val shimmerParams = defaultShimmerTheme.copy(
    animationSpec = infiniteRepeatable(
        animation = tween(
            durationMillis = 500,
            easing = LinearEasing,
            delayMillis = 300
        )
    )
)

/**
 * Each of the twelve roles is animated separately with a default tween, and the current frame
 * values are copied into target, so isLight switches at once while the colors fade. The calls must
 * keep the same order across recompositions, because each animation state is remembered by its
 * position.
 */
@Composable
private fun animateColors(target: Colors): Colors = target.copy(
    primary = animateColorAsState(target.primary, tween()).value,
    primaryVariant = animateColorAsState(target.primaryVariant, tween()).value,
    secondary = animateColorAsState(target.secondary, tween()).value,
    secondaryVariant = animateColorAsState(target.secondaryVariant, tween()).value,
    background = animateColorAsState(target.background, tween()).value,
    surface = animateColorAsState(target.surface, tween()).value,
    error = animateColorAsState(target.error, tween()).value,
    onPrimary = animateColorAsState(target.onPrimary, tween()).value,
    onSecondary = animateColorAsState(target.onSecondary, tween()).value,
    onBackground = animateColorAsState(target.onBackground, tween()).value,
    onSurface = animateColorAsState(target.onSurface, tween()).value,
    onError = animateColorAsState(target.onError, tween()).value
)

val Colors.primary: Color
    get() = AuroraPalette.lightBackground()

val Colors.secondary: Color
    get() = AuroraPalette.lightContent()

/**
 * Because these extension roles read isLight rather than an animated color, they switch in a
 * single frame even when the palette is animated.
 */
val Colors.borderColor: Color
    get() = if (isLight) AuroraPalette.lightBorder() else AuroraPalette.darkBorder()

val Colors.textPrimary: Color
    get() = if (isLight) AuroraPalette.lightTextPrimary() else AuroraPalette.darkTextPrimary()

/**
 * This role returns the same palette color in both light and dark mode.
 */
val Colors.textSecondary: Color
    get() = AuroraPalette.textSecondary()

val Colors.textTertiary: Color
    get() = if (isLight) AuroraPalette.lightTextTertiary() else AuroraPalette.darkTextTertiary()

val Colors.dividerColor: Color
    get() = if (isLight) AuroraPalette.lightDivider() else AuroraPalette.darkDivider()

/**
 * The getter is composable because SYSTEM reads isSystemInDarkTheme, so a device setting change
 * recomposes callers.
 */
val AppTheme.isDarkMode: Boolean
    @Composable
    get() = when (this) {
        AppTheme.LIGHT -> false
        AppTheme.DARK -> true
        AppTheme.SYSTEM -> isSystemInDarkTheme()
    }

/**
 * The colors default is computed from theme, so passing custom colors skips the light/dark choice,
 * while the status bar flag still follows theme.
 */
@Composable
fun AuroraTheme(
    theme: AppTheme = AppTheme.SYSTEM,
    colors: Colors = if (theme.isDarkMode) DarkColors else LightColors,
    animate: Boolean = true,
    content: @Composable () -> Unit
) {
    // The status bar takes the palette background, and checked is true only for a light theme; for
    // example, DARK gives the dark background with checked false.
    val cr = ColorState(color = colors.background, checked = !theme.isDarkMode)

    // A null overlay turns off Material's elevation tint on dark surfaces, and screens receive 16
    // dp of horizontal padding.
    CompositionLocalProvider(
        LocalElevationOverlay provides null,
        LocalShimmerTheme provides shimmerParams,
        LocalScreenPadding provides PaddingValues(horizontal = 16.dp),
        LocalStatusBarStyle provides cr
    ) {
        // This call reads back the cr just provided, and nested StatusBar calls inherit cr as the
        // style they restore when they leave.
        StatusBar(LocalStatusBarStyle.current)

        if (animate) {
            // Each palette color is animated toward the new theme when it changes; with
            // animate false the switch is immediate.
            MaterialTheme(
                colors = animateColors(colors),
                typography = AuroraTypography.default(),
                shapes = AuroraShapes.default(),
                content = content
            )
        } else {
            // Without animation, the given colors are used directly, so every role changes in the
            // same frame.
            MaterialTheme(
                colors = colors,
                typography = AuroraTypography.default(),
                shapes = AuroraShapes.default(),
                content = content
            )
        }
    }
}
