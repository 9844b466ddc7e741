package com.fenvetro.aurora.mobile.android.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog

/**
 * Registers a screen under the route's pattern, with the route's arguments.
 */
fun NavGraphBuilder.composable(
    route: Route,
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = composable(route.route, route.arguments, deepLinks, content = content)

/**
 * Registers a dialog destination under the route's pattern, with the route's arguments.
 */
fun NavGraphBuilder.dialog(
    route: Route,
    dialogProperties: DialogProperties = DialogProperties(),
    content: @Composable (NavBackStackEntry) -> Unit,
) = dialog(route.route, route.arguments, emptyList(), dialogProperties, content)

/**
 * Pops every entry, the graph included: a NavHost graph built without a route has the id 0.
 * The destination navigated to then becomes the only screen.
 */
fun NavOptionsBuilder.clearBackStack() = popUpTo(0) { inclusive = true }

/**
 * Options of a move between the login graph and the main shell: nothing stays behind it.
 */
fun NavOptionsBuilder.configureNavOptions() = clearBackStack()

/**
 * Options of a move back to [Routes.Start]: the app starts over on a clear back stack.
 */
fun NavOptionsBuilder.popUpToStart() = clearBackStack()
