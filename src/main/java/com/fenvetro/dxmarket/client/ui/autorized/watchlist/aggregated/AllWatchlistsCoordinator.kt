/*
 * Hosts the watchlist selector as a coordinator fragment. It owns the selector's flow scope and
 * hands it to its child fragments through a fragment factory. The screen closes through
 * closeScreenCallback in two ways: on back press, which also logs an analytics event, or when the
 * flow scope emits its close event while the coordinator is started.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated

import android.os.Bundle
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createBackPressedCallback
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.viewBinding
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.AggregatedWatchlistsController.AggregatedWatchlistsEvent
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.AllWatchlistsViewPagerFragment
import app.core.Analytics
import com.google.android.material.transition.MaterialContainerTransform as ContainerTransform
import app.core.CoordinatorFragment
import app.core.R
import app.core.UiSchedulers
import app.core.WatchlistSelectorCloseEvent

class AllWatchlistsCoordinator(
    initialData: AllWatchlistsFlowScope.InitialData,
    private val closeScreenCallback: () -> Unit
) : CoordinatorFragment() {

    private val binding = viewBinding(R.layout.coordinator_all_watchlists)

    /**
     * Lazy, so the callback is only created when the base class asks for it. The close event is
     * logged here only; the flow-scope close path in onStart logs nothing.
     */
    private val backCallback = lazy {
        createBackPressedCallback {
            Analytics.instance.trackEvent(WatchlistSelectorCloseEvent.instance)
            closeScreenCallback()
        }
    }

    /**
     * javaClass is passed so the factory can name this coordinator when it rejects an unknown
     * fragment.
     */
    private val fragmentFactory = lazy {
        AllWatchlistsFragmentFactory(javaClass, this)
    }

    /**
     * Created when the coordinator is constructed, before onCreate, so the factory can read it
     * whenever it instantiates a fragment.
     */
    val flowScope = AllWatchlistsFlowScope(initialData)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)

        // The shared-element enter animation runs for 500 ms and uses the container colour from
        // resources.
        sharedElementEnterTransition = ContainerTransform().apply {
            setDuration(500L)
            containerColor = resources.getColor(R.color.watchlist_selector_container, null)
        }
    }

    /**
     * Subscribed on each start and disposed on stop of the view lifecycle, so no duplicate
     * subscriptions build up. The filter compares by identity against the close event's single
     * instance.
     */
    override fun onStart() {
        super.onStart()
        // The selector's screens close it through the flow scope (a public watchlist made active).
        flowScope.getState()
            .filter { it === AggregatedWatchlistsEvent.CloseEvent.INSTANCE }
            .observeOn(UiSchedulers.mainThread())
            .subscribe { closeScreenCallback() }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun provideFragmentFactory() = fragmentFactory

    override fun provideBinding() = binding

    override fun provideBackButtonCallback() = backCallback
}
