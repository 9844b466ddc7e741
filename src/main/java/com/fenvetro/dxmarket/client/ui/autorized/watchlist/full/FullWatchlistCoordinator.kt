/*
 * Builds one FullWatchlistScope per coordinator from the initial data and the event callback. Its
 * fragment factory can create only FullWatchlistFragment, which it hands the scope's exchange. Any
 * other class name throws IllegalFragmentInstantiateException, naming this coordinator and the one
 * allowed fragment. Both the factory and the scope's exchange are lazy, so the exchange is built
 * at the first fragment creation, not when the coordinator is made. The nested FullWatchlistEvent
 * values are what the scope passes to the callback.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.full

import androidx.fragment.app.Fragment
import app.core.CoordinatorFragmentFactory
import app.core.EventCallback
import app.core.FlowCoordinator
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.CoordinatorView
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.lazyNavigator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content.FullWatchlistFragment
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode

/**
 * The watchlist tab's start screen: the current watchlist (FullWatchlistFragment). What its user
 * asks for goes to the tab as a [FullWatchlistEvent].
 */
class FullWatchlistCoordinator(
    initialData: FullWatchlistScope.InitialData,
    events: EventCallback<FullWatchlistEvent>,
) : FlowCoordinator() {

    /**
     * Created eagerly, so the watchlist model is built together with the coordinator.
     */
    private val scope = FullWatchlistScope(initialData, events)

    override val navigatorLazy: Lazy<CoordinatorView> = lazyNavigator()

    private val fragmentFactory = lazy {
        object : CoordinatorFragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
                // Every fragment created here gets the same exchange instance, since
                // scope.exchange is a lazy value built once.
                FullWatchlistFragment::class.java.name -> FullWatchlistFragment(scope.exchange)
                else -> throw IllegalFragmentInstantiateException(
                    className,
                    FullWatchlistCoordinator::class.java,
                    FullWatchlistFragment::class.java,
                )
            }
        }
    }

    override fun fragmentFactory(): Lazy<CoordinatorFragmentFactory> = fragmentFactory

    /**
     * Two cases carry data: the edit mode chosen on the toolbar, and the symbol whose details are
     * asked for.
     */
    sealed class FullWatchlistEvent {
        data class EditWatchlistEvent(val mode: EditMode) : FullWatchlistEvent()
        object SearchEvent : FullWatchlistEvent()
        object RefreshEvent : FullWatchlistEvent()
        object CloseEvent : FullWatchlistEvent()
        data class InstrumentDetailsEvent(val symbol: String) : FullWatchlistEvent()
    }
}
