/*
 * Shows the portfolio screens in a Compose view with their own navigation host, which starts at
 * the portfolio route. The detail openers passed to the constructor, and a callback that switches
 * to the watchlist, go to portfolioNavigation, which builds the graph. A destination listener
 * shows the bottom navigation on the portfolio route and hides it on every other route. The
 * listener is removed when the composition is disposed. The analytics field must be set before the
 * content is first composed, because reading a lateinit property before it is set throws.
 */
package com.fenvetro.aurora.mobile.android.presentation.portfolio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.core.Analytics
import app.core.BaseFragment
import app.core.DefaultScreenConfig
import app.core.configure
import app.core.currentFragment
import app.core.hideBottomNavigation
import app.core.showBottomNavigation
import com.fenvetro.aurora.mobile.android.log.attachDisposableLogger
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.graphs.portfolioNavigation
import com.fenvetro.aurora.mobile.android.presentation.theme.AuroraTheme
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderGroupData
import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.dxmarket.client.ui.app.activity.BottomNavigationItem
import com.fenvetro.dxmarket.client.ui.generic.activity.MainFragment

class PortfolioFragment(
  private val openPositionDetails: (PositionData) -> Unit,
  private val openNetPositionsDetails: (AggregatedPositionData) -> Unit,
  private val openOrderDetails: (OrderGroupData) -> Unit
) : BaseFragment() {

  lateinit var analytics: Analytics

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    configure(DefaultScreenConfig())
    // This assumes the activity's current fragment is a MainFragment; if it is not, the cast
    // throws. The callback selects the watchlist tab first and then navigates home.
    val goToWatchlistCallback: () -> Unit = {
      (requireActivity().currentFragment() as MainFragment).apply {
        bottomNavDelegate.selectItem(BottomNavigationItem.WATCHLIST)
        navigateToHome()
      }
    }
    return ComposeView(requireContext()).apply {
      // The composition is disposed when the view tree's lifecycle is destroyed, and that disposal
      // runs the onDispose below.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        // The same controller is kept across recompositions, so the back stack is not reset.
        val navController = rememberNavController()
        navController.attachDisposableLogger()
        // The key is constant, so the listener is added once per composition and is not added
        // again on recomposition.
        DisposableEffect(true) {
          // The bottom navigation is visible only on the portfolio root destination
          val callback = NavController.OnDestinationChangedListener { _, destination, _ ->
            if (destination.route == Routes.Main.Portfolio.route) {
              showBottomNavigation()
            } else {
              hideBottomNavigation()
            }
          }
          navController.addOnDestinationChangedListener(callback)

          onDispose {
            // Without this, the listener would keep toggling the bottom navigation after this
            // screen's composition is gone.
            navController.removeOnDestinationChangedListener(callback)
          }
        }

        AuroraTheme {
          NavHost(
            navController = navController,
            startDestination = Routes.Main.Portfolio.route,
          ) {
            portfolioNavigation(
              openOrderDetails = openOrderDetails,
              openPositionDetails = openPositionDetails,
              openNetPositionsDetails = openNetPositionsDetails,
              openWatchList = goToWatchlistCallback,
              navController = navController,
              analytics = analytics,
            )
          }
        }
      }
    }
  }

}
