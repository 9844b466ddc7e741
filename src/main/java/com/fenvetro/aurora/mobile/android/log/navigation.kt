/*
 * Logs every destination change of a NavController through a "Navigation" logger, either only
 * while a composable stays in composition or for as long as the controller lives.
 */
package com.fenvetro.aurora.mobile.android.log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.navigation.NavController
import app.core.LoggerFactory

@Composable
internal fun NavController.attachDisposableLogger() {
    // The null key runs the effect once per entry into composition, and onDispose removes the same
    // listener when the composable leaves.
    DisposableEffect(null) {
        val listener = createDestinationListener()
        addOnDestinationChangedListener(listener)
        onDispose {
            removeOnDestinationChangedListener(listener)
        }
    }
}

/**
 * Nothing removes this listener, so each call adds another one and every change is then logged
 * once per call.
 */
internal fun NavController.attachLogger() {
    val listener = createDestinationListener()
    addOnDestinationChangedListener(listener)
}

private fun createDestinationListener(): NavController.OnDestinationChangedListener {
    val logger = LoggerFactory.createLogger("Navigation")
    return NavController.OnDestinationChangedListener { _, destination, args ->
        val argsStr =
            args?.keySet()?.joinToString(", ") { key -> "$key: ${args[key]}" } ?: "no arguments"
        logger.info(
            """
            Navigated to:
                dest_id: ${destination.id}"
                route: ${destination.route}
                displayName: ${destination.displayName}
                label: ${destination.label}
                navigatorName: ${destination.navigatorName}
                args: $argsStr
            """.trimIndent()
        )
    }
}
