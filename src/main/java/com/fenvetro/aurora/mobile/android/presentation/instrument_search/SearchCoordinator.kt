/*
 * Hosts instrument search as a coordinator whose child fragments are created by a custom
 * FragmentFactory, so SearchFragment and TradingScreenFlowCoordinator receive constructor
 * arguments instead of being built reflectively. onCreate reads the authorized scope from the
 * context and installs the factory before the superclass runs. The superclass can then restore or
 * create children through it. prefs must be assigned before a TradingScreenFlowCoordinator is
 * instantiated. A selection in SearchFragment flows back through openInstrumentDetails, which
 * converts a search direction into a navigation command.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.core.BaseCoordinator
import app.core.LayoutIds
import app.core.SearchDirections
import app.core.getAuthorizedScope
import app.core.toNavigationCommand
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createBackButtonCallback
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.lazyScope
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenFlowScope

class SearchCoordinator : BaseCoordinator() {
    /**
     * Read only inside the factory, so it must be set before a TradingScreenFlowCoordinator is
     * created, otherwise the lateinit access throws.
     */
    lateinit var prefs: SettingsRepo

    override val primaryScope = lazyScope(LayoutIds.fragmentHolder)

    override val backButtonCallback = lazy { createBackButtonCallback(this) }

    /**
     * Kept as one field so every SearchFragment the factory builds shares the same callback
     * instance.
     */
    val openInstrumentDetails: (String) -> Unit = { instrumentName ->
        navigateTo(SearchDirections.showInstrumentDetails(instrumentName).toNavigationCommand())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val authorizedScope = requireContext().getAuthorizedScope()
        // Must be assigned before super.onCreate, because child fragments saved in
        // savedInstanceState are re-instantiated during that call using the factory.
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                return when (className) {
                    TradingScreenFlowCoordinator::class.java.name -> TradingScreenFlowCoordinator(
                        TradingScreenFlowScope.InitialData(authorizedScope, authorizedScope, authorizedScope, prefs),
                        { navController.navigateUp() },
                    )
                    SearchFragment::class.java.name -> SearchFragment(
                        openInstrumentDetails = openInstrumentDetails,
                    )
                    else -> super.instantiate(classLoader, className)
                }
            }
        }
        super.onCreate(savedInstanceState)
    }
}
