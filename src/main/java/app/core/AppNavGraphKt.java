/*
 * Registers five fragment destinations on a navigation graph builder: home, watchlist, portfolio,
 * search and menu. Each one pairs a route string from Routes with a fragment class, is built
 * against the builder's FragmentNavigator and is then added with destination. The steps are
 * independent, so one destination can be added or removed without touching the others.
 */
package app.core;

import androidx.navigation.NavGraphBuilder;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder;

import com.fenvetro.aurora.mobile.android.navigation.Routes;
import com.fenvetro.aurora.mobile.android.presentation.home.HomeFragment;
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchCoordinator;
import com.fenvetro.aurora.mobile.android.presentation.menu.MenuFragment;
import com.fenvetro.aurora.mobile.android.presentation.portfolio.PortfolioCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.WatchlistFlowCoordinator;

public abstract class AppNavGraphKt {

    public static final void registerAppDestinations(NavGraphBuilder navGraphBuilder) {
        // A null builder fails here, before any destination is added.
        Preconditions.checkParameterNotNull(navGraphBuilder, "<this>");
        String homeRoute = Routes.Main.Home.INSTANCE.getRoute();
        // Each destination looks up FragmentNavigator again from the builder's provider;
        // kotlinClassOf supplies the fragment class as the Kotlin class reference that
        // FragmentNavigatorDestinationBuilder takes.
        FragmentNavigatorDestinationBuilder fragment = new FragmentNavigatorDestinationBuilder(navGraphBuilder.getProvider().getNavigator(FragmentNavigator.class), homeRoute, ClassReferences.kotlinClassOf(HomeFragment.class));
        navGraphBuilder.destination(fragment);
        Routes.Main menuRoutes = Routes.Main.INSTANCE;
        // Watchlist, portfolio and search routes come from methods on the shared Routes.Main
        // object, while home and menu each use their own singleton route object.
        String watchlistRoute = menuRoutes.watchlistRoute().getRoute();
        FragmentNavigatorDestinationBuilder fragment2 = new FragmentNavigatorDestinationBuilder(navGraphBuilder.getProvider().getNavigator(FragmentNavigator.class), watchlistRoute, ClassReferences.kotlinClassOf(WatchlistFlowCoordinator.class));
        navGraphBuilder.destination(fragment2);
        String portfolioRoute = menuRoutes.portfolioRoute().getRoute();
        FragmentNavigatorDestinationBuilder fragment3 = new FragmentNavigatorDestinationBuilder(navGraphBuilder.getProvider().getNavigator(FragmentNavigator.class), portfolioRoute, ClassReferences.kotlinClassOf(PortfolioCoordinator.class));
        navGraphBuilder.destination(fragment3);
        String searchRoute = menuRoutes.searchRoute().getRoute();
        FragmentNavigatorDestinationBuilder fragment4 = new FragmentNavigatorDestinationBuilder(navGraphBuilder.getProvider().getNavigator(FragmentNavigator.class), searchRoute, ClassReferences.kotlinClassOf(SearchCoordinator.class));
        navGraphBuilder.destination(fragment4);
        String menuRoute = Routes.Main.Menu.INSTANCE.getRoute();
        FragmentNavigatorDestinationBuilder fragment5 = new FragmentNavigatorDestinationBuilder(navGraphBuilder.getProvider().getNavigator(FragmentNavigator.class), menuRoute, ClassReferences.kotlinClassOf(MenuFragment.class));
        navGraphBuilder.destination(fragment5);
    }
}
