package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.presentation.splash.SplashViewModel

/**
 * Hands the Start route's arguments to the splash model.
 */
internal fun startEffect(entry: NavBackStackEntry, model: SplashViewModel) = SplashStartEffect(entry, model).handle()

/**
 * Opens the screen of the auth option the splash model picked.
 */
internal fun startScreenEffect(navController: NavController): suspend (SplashViewModel.AuthOption) -> Unit =
    { SplashRouteEffect(navController).handle(it) }

@Composable
internal fun startContent(model: SplashViewModel) = SplashStateContent(model.stateFlow.collectAsState().value, model)
