/*
 * Shows the home area as a Compose navigation graph hosted inside a fragment. onCreateView first
 * applies HomeScreenConfig, then returns a ComposeView that follows the stored app theme and hosts
 * a NavHost starting at the home route. The graph comes from homeNavigation, which receives the
 * injected notifier. Both injected fields are lateinit, so they must be set before onCreateView
 * runs or reading them throws.
 */
package com.fenvetro.aurora.mobile.android.presentation.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.core.BaseFragment
import app.core.HomeScreenConfig
import app.core.configure
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.graphs.homeNavigation
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.presentation.theme.AuroraTheme
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.backPressCallback
import javax.inject.Inject

class HomeFragment : BaseFragment() {
    @Inject lateinit var settingsRepo: SettingsRepo
    @Inject lateinit var notifier: Notifier

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        configure(HomeScreenConfig())

        return ComposeView(requireContext()).apply {
            setContent {
                // The theme is AppTheme.SYSTEM until the flow emits, and each later emission
                // recomposes AuroraTheme with the new value.
                val theme by settingsRepo.appTheme.get().collectAsState(AppTheme.SYSTEM)
                AuroraTheme(theme = theme) {
                    // The remembered controller keeps the navigation back stack when a theme
                    // change recomposes this block.
                    val navController = rememberNavController()
                    NavHost(
                        navController = navController,
                        startDestination = Routes.Main.Home.route(),
                        builder = { homeNavigation(notifier) }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding the callback to viewLifecycleOwner removes it when the view is destroyed, so
        // re-creating the view does not add duplicate callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressCallback(this@HomeFragment)
        )
    }
}
