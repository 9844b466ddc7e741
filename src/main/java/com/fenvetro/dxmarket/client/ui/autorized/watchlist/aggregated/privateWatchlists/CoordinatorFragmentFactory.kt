/*
 * Turns fragment class names into instances for the private watchlists flow, matching on the fully
 * qualified name. The indication fragment comes from the coordinator. The list fragment is handed
 * the exchange from the coordinator's scope, which builds that exchange on first request. The two
 * dialogs are built with no arguments. Any other name raises an exception that reports the host
 * class and the indication and list fragment classes.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists

import androidx.fragment.app.Fragment
import app.core.BaseFragmentFactory
import app.core.DeleteConfirmationDialog
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createDefaultFragment
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.fragment.PrivateWatchlistsFragment
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming.RenameWatchlistDialog
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment

/**
 * Builds the fragments of this flow. The host class is used only to report unknown names.
 */
class CoordinatorFragmentFactory(
    private val hostClass: Class<*>,
    private val coordinator: PrivateWatchlistsFlowCoordinator,
) : BaseFragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when(className) {
            DefaultIndicationFragment::class.java.name -> coordinator.createDefaultFragment()
            // Reading scope.exchange here is what first creates the exchange and the private
            // watchlists model behind it.
            PrivateWatchlistsFragment::class.java.name -> PrivateWatchlistsFragment(coordinator.scope.exchange)
            // The list's dialogs, made anew by the system, come without their callbacks and close.
            DeleteConfirmationDialog::class.java.name -> DeleteConfirmationDialog()
            RenameWatchlistDialog::class.java.name -> RenameWatchlistDialog()
            else -> throw IllegalFragmentInstantiateException(
                className,
                hostClass,
                DefaultIndicationFragment::class.java,
                PrivateWatchlistsFragment::class.java
            )
        }
    }
}
