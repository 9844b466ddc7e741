/*
 * FragmentFactory that builds the watchlist and portfolio coordinators with constructor data, and
 * hands every other class name to FragmentFactory's default path. The session models arrive
 * through this factory's constructor. The current user and API factory are fetched from the
 * application component through EntryPointAccessors on each instantiate call. The fragment manager
 * must have this factory installed before it adds or restores these fragments; otherwise they go
 * through the default path without this data.
 */
package app.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import dagger.hilt.android.EntryPointAccessors
import com.fenvetro.aurora.mobile.android.presentation.portfolio.PortfolioCoordinator
import com.fenvetro.aurora.mobile.android.presentation.portfolio.PortfolioScope
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.WatchlistFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.WatchlistFlowScope

/**
 * The main screen's fragment factory: builds the tabs that take the signed-in session's models as
 * constructor arguments (the watchlist and portfolio flows); any other class is built as usual.
 */
class AuroraFragmentFactory(
    private val appScope: AppScope,
    private val hasClientModel: HasClientModel,
    private val hasSelectedAccountModel: HasSelectedAccountModel,
    private val hasWatchlistModel: HasWatchlistModel,
    private val hasWatchlistModelObservables: HasWatchlistModelObservables,
    private val hasWatchlistModelActions: HasWatchlistModelActions,
) : FragmentFactory() {

    /**
     * The entry point is looked up on every access rather than cached. The application context
     * from appScope is enough because AppSingletonComponent lives at application level.
     */
    private val component: AppSingletonComponent
        get() = EntryPointAccessors.fromApplication(appScope.d(), AppSingletonComponent::class.java)

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
        WatchlistFlowCoordinator::class.java.name -> WatchlistFlowCoordinator(
            WatchlistFlowScope.InitialData(
                hasClientModel,
                hasSelectedAccountModel,
                hasWatchlistModel,
                hasWatchlistModelObservables,
                hasWatchlistModelActions,
                component.currentUser(),
                appScope,
            )
        )
        PortfolioCoordinator::class.java.name -> PortfolioCoordinator(
            PortfolioScope.InitialData(
                hasClientModel = hasClientModel,
                hasSelectedAccountModel = hasSelectedAccountModel,
                hasContext = appScope,
                apiFactory = component.api(),
            )
        )
        else -> super.instantiate(classLoader, className)
    }
}
