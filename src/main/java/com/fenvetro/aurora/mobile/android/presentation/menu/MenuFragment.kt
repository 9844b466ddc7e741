/*
 * Shows the menu section as a Compose navigation graph inside a Hilt-injected fragment.
 * onCreateView builds a ComposeView whose NavHost starts at the menu route and uses a Chrome
 * custom tabs navigator, which sends Chrome errors to the notifier. A destination listener shows
 * the app's bottom navigation only on that start route. The theme follows the saved app theme.
 * onViewCreated gives the shell a chrome options provider and registers the back callback for the
 * view's lifecycle.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.fenvetro.aurora.mobile.android.log.attachDisposableLogger
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.graphs.menuNavigation
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.presentation.theme.AuroraTheme
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.aurora.mobile.navigation.chrome.ChromeCustomTabsNavigator
import com.fenvetro.dxmarket.client.ui.app.activity.BottomNavigationItem
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.backPressedCallback
import com.fenvetro.dxmarket.client.ui.generic.activity.MainFragment
import app.core.Analytics
import app.core.ScreenConfigurator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MenuFragment : Fragment() {
    @Inject
    lateinit var settingsRepo: SettingsRepo

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var notifier: Notifier

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passed to the menu graph as toWatchlist: it casts the activity's current screen to
        // MainFragment, selects the watchlist tab and then navigates home.
        val goToWatchlist = {
            (ScreenConfigurator.currentScreen(requireActivity()) as MainFragment).run {
                bottomNavDelegate.select(BottomNavigationItem.WATCHLIST)
                navigateToHome()
            }
        }
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, which
            // for a fragment follows its view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val context = LocalContext.current
                // remember keeps one navigator instance across recompositions, so the controller
                // is not handed a new navigator each time.
                val navHostController = rememberNavController(remember {
                    ChromeCustomTabsNavigator(
                        context,
                        ChromeErrorHandler(notifier)
                    )
                })
                navHostController.attachDisposableLogger()
                // Keyed on a constant, so the listener is added once per composition and removed
                // when the composition leaves, leaving no stale listener on the controller.
                DisposableEffect(true) {
                    // Bottom navigation is shown only on the menu home screen
                    val listener =
                        NavController.OnDestinationChangedListener { _, destination, _ ->
                            when (destination.route) {
                                Routes.Main.Menu.route ->
                                    ScreenConfigurator.showNavigation(this@MenuFragment)

                                else -> ScreenConfigurator.hideNavigation(this@MenuFragment)
                            }
                        }
                    navHostController.addOnDestinationChangedListener(listener)
                    onDispose {
                        navHostController.removeOnDestinationChangedListener(listener)
                    }
                }
                // Starts as SYSTEM until the repository flow emits, so the first frame uses the
                // system theme.
                val themeFlow by settingsRepo.appTheme.get().collectAsState(AppTheme.SYSTEM)
                AuroraTheme(themeFlow) {
                    NavHost(
                        navController = navHostController,
                        startDestination = Routes.Main.Menu.route
                    ) {
                        menuNavigation(
                            navController = navHostController,
                            analytics = analytics,
                            toWatchlist = goToWatchlist
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ScreenConfigurator.setViewStateProvider(this, MenuChromeOptions())
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and a
        // recreated view adds just one.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback(this)
        )
    }
}
