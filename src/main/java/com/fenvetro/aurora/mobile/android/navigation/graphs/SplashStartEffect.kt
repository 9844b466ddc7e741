/*
 * Reads the start route's arguments from the back-stack entry and hands them to the splash view
 * model as a Params input.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavBackStackEntry
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.presentation.splash.SplashViewModel

internal class SplashStartEffect(
    private val entry: NavBackStackEntry,
    private val model: SplashViewModel
) {

    fun handle() {
        val args = Routes.Start.parseArgs(entry.arguments)
        model.onAction(SplashViewModel.Input.Params(args))
    }
}
