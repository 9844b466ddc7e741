/*
 * Renders the search screen as a Compose view with its own nested NavHost. It keeps the host's
 * bottom bar in step with both the current destination and keyboard visibility. onCreateView
 * configures the screen and installs a decor-view insets listener before building the composition,
 * and onDestroyView removes that listener. analytics must be assigned before the composition first
 * runs, since it is passed with openInstrumentDetails to the search destination.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.core.Analytics
import app.core.BaseFragment
import app.core.ScreenConfig
import app.core.ScreenConfigurator
import com.fenvetro.aurora.mobile.android.log.attachDisposableLogger
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.graphs.addSearchDestination
import com.fenvetro.aurora.mobile.android.presentation.theme.AuroraTheme

class SearchFragment(
    private val openInstrumentDetails: (instrumentName: String) -> Unit,
) : BaseFragment() {
    lateinit var analytics: Analytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        ScreenConfigurator.configure(this, ScreenConfig())
        // Runs on every view creation and is undone in onDestroyView, so each view lifetime owns
        // exactly one insets listener.
        installInsetsListener()

        return ComposeView(requireContext()).also { view ->
            view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            view.setContent {
                val navController = rememberNavController()
                navController.attachDisposableLogger()
                // The constant key means the effect runs once per composition, so the listener is
                // registered only once rather than on every recomposition.
                DisposableEffect(true) {
                    // The bottom bar is shown only on the search start destination.
                    val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
                        if (destination.route == Routes.Main.Search.route) {
                            ScreenConfigurator.showBottomBar(this@SearchFragment)
                        } else {
                            ScreenConfigurator.hideBottomBar(this@SearchFragment)
                        }
                    }
                    // NavController calls a newly added listener immediately if a current
                    // destination exists, so the bar state is set without waiting for a
                    // navigation.
                    navController.addOnDestinationChangedListener(listener)
                    onDispose {
                        navController.removeOnDestinationChangedListener(listener)
                    }
                }
                AuroraTheme {
                    NavHost(
                        navController = navController,
                        startDestination = Routes.Main.Search.route,
                    ) {
                        addSearchDestination(analytics, openInstrumentDetails)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The decor view belongs to the activity and outlives this view, so the listener is
        // cleared to stop it calling back into this fragment.
        activity?.window?.decorView?.setOnApplyWindowInsetsListener(null)
    }

    // Hides the bottom bar while the keyboard is visible.
    private fun installInsetsListener() {
        // A view holds a single such listener, so this replaces any previous one. It acts
        // independently of the destination listener, and whichever event arrives last decides the
        // bar's visibility.
        activity?.window?.decorView?.setOnApplyWindowInsetsListener { decorView, insets ->
            val insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, decorView)
            if (insetsCompat.isVisible(WindowInsetsCompat.Type.ime())) {
                ScreenConfigurator.hideBottomBar(this)
            } else {
                ScreenConfigurator.showBottomBar(this)
            }
            // Delegating to the decor view's own handling keeps normal inset processing, and its
            // result is returned as the listener's result.
            decorView.onApplyWindowInsets(insets)
        }
    }
}
