/*
 * Coordinates the watchlist section as a flow of child fragments around one shared
 * WatchlistFlowScope built from the initial data. A FragmentFactory on the child fragment manager
 * builds each known child screen with that scope and with callbacks into this coordinator's
 * navController. While started, events from the scope's screen-model state stream are mapped to
 * navigation directions and navigated on the main thread. The factory must be installed before
 * super.onCreate, and the scope's watchlist is cleared when the coordinator is destroyed.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.FragmentNavigatorExtras
import app.core.EventCallback
import app.core.FlowCoordinator
import app.core.LayoutIds
import app.core.ScreenConfigurator
import app.core.StringRes
import app.core.UiSchedulers
import app.core.ViewIds
import app.core.WatchlistFlowDirections
import app.core.identity
import app.core.toDirections
import app.core.toRootDirections
import app.core.toSharedElementDirections
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.backPressedCallbackOf
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.navigatorOf
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.WatchlistScreenModel.WatchlistEvent
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.AllWatchlistsCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.AllWatchlistsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.FullWatchlistCoordinator.FullWatchlistEvent
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.FullWatchlistCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.FullWatchlistScope
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add.AddInstrumentFragment
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditWatchlistFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditWatchlistFlowScope

class WatchlistFlowCoordinator(
  initialData: WatchlistFlowScope.InitialData,
) : FlowCoordinator() {

  // On the root destination the app goes to background instead of navigating up
  private val backButtonCallback = lazy {
    backPressedCallbackOf {
      // A null current destination fails the comparison, so the else branch calls navigateUp.
      if (navController.currentDestination?.id == ViewIds.watchlistDestination)
        // If the fragment is detached, activity is null and the back press does nothing.
        activity?.moveTaskToBack(true)
      else
        navController.navigateUp()
    }
  }
  override val backButtonCallbackLazy: Lazy<OnBackPressedCallback>
    get() = backButtonCallback

  /**
   * Must be assigned before the factory builds a TradingScreenFlowCoordinator, or reading it
   * throws UninitializedPropertyAccessException.
   */
  lateinit var prefs: SettingsRepo

  /**
   * The same instance is passed to every child, repeated in several constructor slots, so all
   * children share its state.
   */
  private val flowScope = WatchlistFlowScope(initialData)

  private val navigator = navigatorOf(LayoutIds.watchlistFlow)
  override val navigatorLazy = navigator

  override fun onCreate(savedInstanceState: Bundle?) {
    // Set before super.onCreate because child fragments restored from savedInstanceState are
    // recreated there and must go through this factory.
    childFragmentManager.fragmentFactory = fragmentFactory
    super.onCreate(savedInstanceState)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Runs after the superclass teardown, so children are already gone when the shared watchlist
    // is cleared.
    flowScope.clearWatchlist()
  }

  private val fragmentFactory = object : FragmentFactory() {
    // Class names not matched below fall back to the default FragmentFactory instantiation.
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
      return when (className) {
        FullWatchlistCoordinator::class.java.name -> FullWatchlistCoordinator(
          initialData = FullWatchlistScope.InitialData(
            flowScope,
            flowScope,
            flowScope,
            flowScope,
            requireContext()
          ),
          EventCallback {
            // Passing the when as an argument makes it an expression, which Kotlin requires to be
            // exhaustive over FullWatchlistEvent.
            identity(
              when (it) {
                is FullWatchlistEvent.EditWatchlistEvent -> flowScope.watchlistScreenModel.openEditWatchlist(it.mode)
                FullWatchlistEvent.SearchEvent -> flowScope.watchlistScreenModel.openSearch()
                FullWatchlistEvent.RefreshEvent -> flowScope.watchlistScreenModel.refresh()
                FullWatchlistEvent.CloseEvent -> flowScope.watchlistScreenModel.close()
                is FullWatchlistEvent.InstrumentDetailsEvent -> flowScope.watchlistScreenModel.openInstrumentDetails(
                  it.symbol
                )
              }
            )
          }
        )
        // Gets only the scope's addInstrumentExchange, not the scope itself.
        AddInstrumentFragment::class.java.name -> AddInstrumentFragment(
          exchange = flowScope.addInstrumentExchange
        )
        // Its close callback pops back within this flow's navController.
        EditWatchlistFlowCoordinator::class.java.name -> EditWatchlistFlowCoordinator(
          initial = EditWatchlistFlowScope.InitialData(
            flowScope,
            flowScope,
            flowScope
          ),
          closeScreenCallback = { navController.navigateUp() }
        )
        // The only child given prefs, which is why that field must already be set.
        TradingScreenFlowCoordinator::class.java.name -> TradingScreenFlowCoordinator(
          initialData = TradingScreenFlowScope.InitialData(
            flowScope,
            flowScope,
            flowScope,
            prefs
          ),
          closeScreenCallback = { navController.navigateUp() }
        )
        // The trailing lambda is the close callback, again navigating up; edit requests go
        // straight to the screen model's openEditWatchlist.
        AllWatchlistsCoordinator::class.java.name -> AllWatchlistsCoordinator(
          initialData = AllWatchlistsFlowScope.InitialData(
            requireContext(),
            flowScope,
            flowScope,
            flowScope,
            flowScope.watchlistScreenModel::openEditWatchlist,
            flowScope,
          ),
        ) { navController.navigateUp() }
        else -> super.instantiate(classLoader, className)
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // Each state value is turned into directions; the subscription is tied to the view lifecycle
    // through disposeOnStop and is created again on every onStart.
    flowScope.watchlistScreenModel.state
      .map {
        when (it) {
          // Back and Refresh both rebuild the root watchlist destination rather than navigating
          // up.
          WatchlistEvent.BackEvent -> WatchlistFlowDirections.openWatchlist().toRootDirections()
          WatchlistEvent.SearchEvent -> WatchlistFlowDirections.openAddInstrument().toDirections()
          is WatchlistEvent.EditWatchlistEvent -> WatchlistFlowDirections.openEditWatchlistFlow(it.mode).toDirections()
          WatchlistEvent.RefreshEvent -> WatchlistFlowDirections.openWatchlist().toRootDirections()
          // When the view is null or has no watchlist card, plain directions are used with no
          // shared-element transition.
          WatchlistEvent.CloseEvent -> {
            // Animate the card into the all-watchlists screen when it is on screen
            (view?.findViewById<CardView>(ViewIds.watchlistCard) as? CardView)?.let { cardView ->
              WatchlistFlowDirections.openAllWatchlists().toSharedElementDirections(
                FragmentNavigatorExtras(
                  cardView to getString(StringRes.allWatchlistsTransitionName)
                )
              )
            } ?: WatchlistFlowDirections.openAllWatchlists().toDirections()
          }
          is WatchlistEvent.InstrumentDetailsEvent -> WatchlistFlowDirections.openTradingScreen(it.symbol).toDirections()
        }
      }
      .observeOn(UiSchedulers.mainThread())
      .subscribe { navigate(it) }
      .disposeOnStop(viewLifecycleOwner.lifecycle)
    // Called on every start after the subscription is set up.
    ScreenConfigurator.configure(this, navController)
  }
}
