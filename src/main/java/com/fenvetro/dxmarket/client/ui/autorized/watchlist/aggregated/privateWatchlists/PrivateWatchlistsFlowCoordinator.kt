/*
 * Drives navigation for the private watchlists flow from the loaded state of all watchlists. It
 * owns the flow scope built from the initial data and gives the base coordinator a lazily created
 * fragment factory plus toolbar and back delegates. On each start it subscribes to the scope's
 * model, turns every event into directions, switches to the main thread and navigates. The
 * subscription is disposed when the view lifecycle stops.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists

import app.core.Coordinator
import app.core.LayoutIds
import app.core.PrivateWatchlistsDirections
import app.core.SchedulerProvider
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.fragment.PrivateWatchlistsFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import app.core.createDirections
import app.core.createDirectionsWithOptions
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.DXDirections
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createBackDelegate
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createToolbarDelegate

class PrivateWatchlistsFlowCoordinator(initialData: PrivateWatchlistsFlowScope.InitialData) : Coordinator<DefaultIndicationFragment, PrivateWatchlistsFragment>() {

    override fun toolbarDelegateProvider() = toolbarDelegate
    override fun backDelegateProvider() = backDelegate
    override fun fragmentFactoryDelegate() = fragmentFactory

    private val toolbarDelegate = createToolbarDelegate(
        this,
        LayoutIds.toolbar,
    )

    private val backDelegate = createBackDelegate(this)

    /**
     * Lazy, so the factory, which captures this coordinator, is built only when first read.
     */
    override val fragmentFactory = lazy {
        CoordinatorFragmentFactory(
            hostClass = this::class.java,
            coordinator = this,
        )
    }

    val scope = PrivateWatchlistsFlowScope(initialData)

    override fun onStart() {
        super.onStart()

        // Reload leads to the content screen and Dismiss to the indication screen with options;
        // any other event throws an IllegalStateException naming the state.
        scope.model
            .state
            .map { state ->
                when (state) {
                    is PrivateWatchlistsFlow.PrivateWatchlistsEvent.ReloadEvent -> createDirections(PrivateWatchlistsDirections.showContent())
                    is PrivateWatchlistsFlow.PrivateWatchlistsEvent.DismissEvent -> createDirectionsWithOptions(PrivateWatchlistsDirections.showIndication())
                    else -> throw IllegalStateException("$state")
                }
            }
            .observeOn(SchedulerProvider.mainThread())
            .subscribe { directions: DXDirections ->
                navigate(directions)
            }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }
}
