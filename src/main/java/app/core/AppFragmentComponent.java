/*
 * Abstract Hilt fragment component for the app. It declares one member-injection method per
 * fragment, dialog fragment or flow coordinator that takes fields from the graph. It answers two
 * Hilt entry points by forwarding them to abstract accessors. Every abstract method here is
 * supplied by a subclass, so this class only fixes the contract that fragment-scoped code is
 * injected against.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.accounts.AccountSelectorFragment;
import com.fenvetro.aurora.mobile.android.presentation.home.HomeFragment;
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchCoordinator;
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchFragment;
import com.fenvetro.aurora.mobile.android.presentation.menu.MenuFragment;
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderFragment;
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderFragment;
import com.fenvetro.aurora.mobile.android.presentation.portfolio.PortfolioCoordinator;
import com.fenvetro.aurora.mobile.android.presentation.portfolio.PortfolioFragment;
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco.OcoOrderDetailsFragment;
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsFragment;
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.base.NetPositionDetailsFragment;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.ChartFragment;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.WatchlistFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add.AddInstrumentFragment;
import com.fenvetro.dxmarket.client.ui.generic.activity.MainFragment;
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorFragment;
import com.fenvetro.dxmarket.client.ui.position.closeby.PositionCloseByFragment;
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment component: injects the fragments and flow coordinators that declare injected fields.
 */
public abstract class AppFragmentComponent implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        SearchFragmentInjector, OrderCancelComponent {
    public abstract DefaultViewModelFactories.InternalFactoryFactory a();

    public abstract ViewWithFragmentComponentBuilder r();

    public abstract void injectMenuFragment(MenuFragment fragment);

    /**
     * Coordinators are injected through this component as well as fragments.
     * QuoteDetailsFlowCoordinatorImpl, WatchlistFlowCoordinator, PortfolioCoordinator,
     * TradingScreenFlowCoordinator and SearchCoordinator each have their own method.
     */
    public abstract void injectQuoteDetailsFlowCoordinatorImpl(QuoteDetailsFlowCoordinatorImpl impl);

    public abstract void injectOcoOrderDetailsFragment(OcoOrderDetailsFragment fragment);

    public abstract void injectNetPositionDetailsFragment(NetPositionDetailsFragment fragment);

    /**
     * AuroraFragmentFactory creates this coordinator through its constructor with initial data.
     * Member injection is a separate step that can only run on the finished object, after
     * construction.
     */
    public abstract void injectWatchlistFlowCoordinator(WatchlistFlowCoordinator coordinator);

    public abstract void injectAccountSelectorFragment(AccountSelectorFragment fragment);

    /**
     * Like the watchlist coordinator, this one gets constructor data from AuroraFragmentFactory
     * and takes graph fields only through this method.
     */
    public abstract void injectPortfolioCoordinator(PortfolioCoordinator coordinator);

    public abstract void injectChartFragment(ChartFragment fragment);

    public abstract void injectStudiesListFragment(StudiesListFragment fragment);

    /**
     * Dagger member injection fills only the members visible from the exact type a method names. A
     * subclass of the create or modify order fragment would need its own method to have its extra
     * fields filled.
     */
    public abstract void injectModifyCashOrderFragment(ModifyCashOrderFragment fragment);

    public abstract void injectOrderEditorFragment(OrderEditorFragment fragment);

    public abstract void injectTradingScreenFlowCoordinator(TradingScreenFlowCoordinator coordinator);

    public abstract void injectCreateCashOrderFragment(CreateCashOrderFragment fragment);

    public abstract void injectMainFragment(MainFragment fragment);

    public abstract void injectPositionCloseByFragment(PositionCloseByFragment fragment);

    public abstract void injectHomeFragment(HomeFragment fragment);

    public abstract void injectAddInstrumentFragment(AddInstrumentFragment fragment);

    public abstract void injectSearchCoordinator(SearchCoordinator coordinator);

    public abstract void injectSingleOrderDetailsFragment(SingleOrderDetailsFragment fragment);

    /**
     * The search fragment and its coordinator are declared on the same component, so both are
     * filled from the same fragment-scoped bindings.
     */
    public abstract void injectSearchFragment(SearchFragment fragment);

    /**
     * Confirmation dialogs are injected through the fragment component like screen fragments, so
     * they see the same fragment-scoped bindings.
     */
    public abstract void injectPositionCloseConfirmationDialog(PositionCloseConfirmationDialog dialog);

    public abstract void injectOrderCancelConfirmationDialog(OrderCancelConfirmationDialog dialog);

    public abstract void injectPortfolioFragment(PortfolioFragment fragment);

    /**
     * Hilt reads this entry point to build a fragment's default view-model factory. The value
     * comes straight from the abstract accessor above, so whatever the subclass returns there is
     * what every fragment receives.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return a();
    }

    /**
     * Hilt asks this entry point for a builder when a view created under this fragment needs its
     * own component. The getter adds nothing beyond forwarding.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return r();
    }
}
