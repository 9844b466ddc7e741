/*
 * Creates the child fragments of the watchlist selector coordinator. The view pager fragment
 * receives the coordinator's flow scope through its constructor, and the navigation host is
 * created with no arguments.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.AllWatchlistsViewPagerFragment
import app.core.CoordinatorFragmentFactory

class AllWatchlistsFragmentFactory(
    private val coordinatorClass: Class<*>,
    private val coordinator: AllWatchlistsCoordinator
) : CoordinatorFragmentFactory() {

    /**
     * The fragment manager passes the class name; only the two names below are supported.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            AllWatchlistsViewPagerFragment::class.java.name -> {
                // This fragment needs a constructor argument: the coordinator's flow scope, its
                // controller, taken each time it is instantiated.
                AllWatchlistsViewPagerFragment(coordinator.flowScope)
            }
            NavHostFragment::class.java.name -> {
                NavHostFragment()
            }
            else -> throw IllegalFragmentInstantiateException(
                className,
                coordinatorClass,
                AllWatchlistsViewPagerFragment::class.java
            )
        }
    }
}
