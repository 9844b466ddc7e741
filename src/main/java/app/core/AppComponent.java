/*
 * Builds the app's object graph as a chain of nested components: application, activity-retained,
 * activity, view model, fragment, view, view-with-fragment and service. AppComponent.builder()
 * collects modules, and build() creates ApplicationComponentImpl, whose initialize() creates one
 * id-numbered SwitchingProvider per application-level dependency. Each child builder passes its
 * parents' component objects down, so lower scopes read application providers straight from
 * applicationComponentImpl fields. View models are reached through ActivityComponentImpl.a(),
 * which pairs the key set from b() with a ViewModelBuilder whose component maps the same
 * class-name strings to providers. Several objects come from a Koin instance held in koinProvider,
 * and each builder needs its required argument set before build().
 */
package app.core;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.datastore.core.DataStore;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;
import com.fenvetro.aurora.mobile.android.interactors.AccountStatementInteractor;
import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor;
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor;
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor;
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor;
import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor;
import com.fenvetro.aurora.mobile.android.interactors.OneClickTradingInteractor;
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor;
import com.fenvetro.aurora.mobile.android.interactors.PushTokenInteractor;
import com.fenvetro.aurora.mobile.android.interactors.RecentSearchesInteractor;
import com.fenvetro.aurora.mobile.android.interactors.authentication.AuthStateContext;
import com.fenvetro.aurora.mobile.android.interactors.authentication.LoginInteractor;
import com.fenvetro.aurora.mobile.android.interactors.authentication.LogoutInteractor;
import com.fenvetro.aurora.mobile.android.interactors.authentication.LogoutWatcherInteractor;
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider;
import com.fenvetro.aurora.mobile.android.interactors.connection.Connected;
import com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionStateContext;
import com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionStateImpl;
import com.fenvetro.aurora.mobile.android.interactors.connection.TransportLifecycleObserver;
import com.fenvetro.aurora.mobile.android.interactors.history.HistoryInteractor;
import com.fenvetro.aurora.mobile.android.navigation.graphs.OnboardViewModel;
import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel;
import com.fenvetro.aurora.mobile.android.presentation.account_toolbar.AccountToolbarViewModel;
import com.fenvetro.aurora.mobile.android.presentation.accounts.AccountSelectorFragment;
import com.fenvetro.aurora.mobile.android.presentation.accounts.AccountsViewModel;
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModelBinder;
import com.fenvetro.aurora.mobile.android.presentation.biometric_prompt.BiometricPromptViewModel;
import com.fenvetro.aurora.mobile.android.presentation.biometric_setup.BiometricSetupViewModel;
import com.fenvetro.aurora.mobile.android.presentation.cash_balances.CashBalancesViewModel;
import com.fenvetro.aurora.mobile.android.presentation.debug.DebugViewModel;
import com.fenvetro.aurora.mobile.android.presentation.history.HistoryViewModel;
import com.fenvetro.aurora.mobile.android.presentation.home.HomeFragment;
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchCoordinator;
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchFragment;
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel;
import com.fenvetro.aurora.mobile.android.presentation.last_user.LastUserLoginViewModel;
import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel;
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel;
import com.fenvetro.aurora.mobile.android.presentation.menu.MenuFragment;
import com.fenvetro.aurora.mobile.android.presentation.menu.MenuViewModel;
import com.fenvetro.aurora.mobile.android.presentation.news.NewsListViewModel;
import com.fenvetro.aurora.mobile.android.presentation.notification.AppNotificationChannel;
import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationSink;
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderFragment;
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel;
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderFragment;
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel;
import com.fenvetro.aurora.mobile.android.presentation.orders.net_orders.NetOrdersViewModel;
import com.fenvetro.aurora.mobile.android.presentation.orders.orders.OrdersViewModel;
import com.fenvetro.aurora.mobile.android.presentation.passcode_change.PasscodeChangeViewModel;
import com.fenvetro.aurora.mobile.android.presentation.passcode_create.PasscodeCreateViewModel;
import com.fenvetro.aurora.mobile.android.presentation.passcode_enter.PasscodeEnterViewModel;
import com.fenvetro.aurora.mobile.android.presentation.portfolio.PortfolioCoordinator;
import com.fenvetro.aurora.mobile.android.presentation.portfolio.PortfolioFragment;
import com.fenvetro.aurora.mobile.android.presentation.portfolio.PortfolioViewModel;
import com.fenvetro.aurora.mobile.android.presentation.positions.net_positions.NetPositionsViewModel;
import com.fenvetro.aurora.mobile.android.presentation.positions.positions.PositionsViewModel;
import com.fenvetro.aurora.mobile.android.presentation.profile_deletion.ProfileDeletionViewModel;
import com.fenvetro.aurora.mobile.android.presentation.push_notification_permissions.PushNotificationPermissionViewModel;
import com.fenvetro.aurora.mobile.android.presentation.root.RootActivity;
import com.fenvetro.aurora.mobile.android.presentation.server_add_dialog.ServerAddViewModel;
import com.fenvetro.aurora.mobile.android.presentation.server_select_dialog.ServerSelectViewModel;
import com.fenvetro.aurora.mobile.android.presentation.settings.SettingsViewModel;
import com.fenvetro.aurora.mobile.android.presentation.signup.SignupViewModel;
import com.fenvetro.aurora.mobile.android.presentation.splash.SplashViewModel;
import com.fenvetro.aurora.mobile.android.presentation.theme_switcher.ThemeSwitcherViewModel;
import com.fenvetro.aurora.mobile.android.presentation.webview.WebViewViewModel;
import com.fenvetro.aurora.mobile.android.repos.PortfolioRepo;
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo;
import com.fenvetro.aurora.mobile.android.repos.account.AccountStatementRepo;
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo;
import com.fenvetro.aurora.mobile.android.repos.chart.ChartsRepo;
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo;
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver;
import com.fenvetro.aurora.mobile.android.repos.favourites.FavouritesRepo;
import com.fenvetro.aurora.mobile.android.repos.history.HistoryRepo;
import com.fenvetro.aurora.mobile.android.repos.instrument.InstrumentRepo;
import com.fenvetro.aurora.mobile.android.repos.instrument.RecentSearchesRepo;
import com.fenvetro.aurora.mobile.android.repos.news.NewsRepo;
import com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo;
import com.fenvetro.aurora.mobile.android.repos.orderentry.OrderEntryRepo;
import com.fenvetro.aurora.mobile.android.repos.position.PositionsRepo;
import com.fenvetro.aurora.mobile.android.repos.user.UserRepo;
import com.fenvetro.aurora.mobile.android.services.FirebasePushService;
import com.fenvetro.aurora.wl.App;
import com.fenvetro.aurora.mobile.pipes.PipestoneClient;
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
import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView;
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListFragment;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.koin.core.Koin;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

/**
 * Serves only as a holder for static members: the builder() entry point plus every nested
 * component and builder class, all declared static.
 */
public abstract class AppComponent {
    /**
     * Each call returns a separate Builder, so modules set on one builder are not seen by another.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only applicationModule has a setter. The other module fields are public, so a caller may
     * assign them before build(); any left null get a new instance from their no-argument
     * constructor.
     */
    public static final class Builder {
        public AuthFlowCoordinatorModule authFlowCoordinatorModule;
        public AuthenticationInteractorsModule authenticationInteractorsModule;
        public AuthenticationReposModule authenticationReposModule;
        public ApplicationModule applicationModule;
        public AuthStateModule authStateModule;
        public ConnectionModule connectionModule;
        public ConnectionSpecProviderModule connectionSpecProviderModule;
        public DataStoreModule dataStoreModule;
        public EnvironmentModule environmentModule;
        public KoinInteropModule koinInteropModule;
        public OrderEntryModule orderEntryModule;
        public PortfolioModule portfolioModule;
        public SettingsModule settingsModule;

        /**
         * The module passes through Preconditions.checkNotNull before being stored.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            // Returning the builder lets the call chain straight into build(), as in
            // AppComponent.builder().applicationModule(module).build().
            return this;
        }

        /**
         * The defaults are written back into the builder fields. A second build() on the same
         * builder therefore reuses the module objects made by the first call, and both components
         * share them.
         */
        public AppSingletonComponent build() {
            // A module already set on the builder is kept as is; only a null field is replaced.
            if (authFlowCoordinatorModule == null) {
                authFlowCoordinatorModule = new AuthFlowCoordinatorModule();
            }
            if (authenticationInteractorsModule == null) {
                authenticationInteractorsModule = new AuthenticationInteractorsModule();
            }
            if (authenticationReposModule == null) {
                authenticationReposModule = new AuthenticationReposModule();
            }
            // applicationModule gets no default. It is passed to Preconditions.checkBuilderRequirement with its class instead, so
            // build() relies on applicationModule(...) having been called. ContextFactory.provide
            // reads this module throughout the component.
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            // The default checks run in field order, but each one only creates a module object. No
            // module is asked for anything until a provider's get() runs.
            if (authStateModule == null) {
                authStateModule = new AuthStateModule();
            }
            if (connectionModule == null) {
                connectionModule = new ConnectionModule();
            }
            if (connectionSpecProviderModule == null) {
                connectionSpecProviderModule = new ConnectionSpecProviderModule();
            }
            if (dataStoreModule == null) {
                dataStoreModule = new DataStoreModule();
            }
            if (environmentModule == null) {
                environmentModule = new EnvironmentModule();
            }
            if (koinInteropModule == null) {
                koinInteropModule = new KoinInteropModule();
            }
            if (orderEntryModule == null) {
                orderEntryModule = new OrderEntryModule();
            }
            if (portfolioModule == null) {
                portfolioModule = new PortfolioModule();
            }
            if (settingsModule == null) {
                settingsModule = new SettingsModule();
            }
            // Every argument has a distinct module type, so passing two modules in the wrong order
            // fails to compile rather than wiring the wrong module.
            return new ApplicationComponentImpl(authFlowCoordinatorModule, authenticationInteractorsModule,
                    authenticationReposModule, applicationModule, authStateModule, connectionModule,
                    connectionSpecProviderModule, dataStoreModule, environmentModule, koinInteropModule,
                    orderEntryModule, portfolioModule, settingsModule);
        }

        /**
         * Creating a Builder directly with new behaves the same as calling AppComponent.builder().
         */
        public Builder() {}
    }

    /**
     * Holds the application-scoped graph. The constructor stores the modules and then calls
     * initialize(), which fills the provider fields. Child builders receive this object and read
     * its fields directly, so every scope below shares these providers.
     */
    public static final class ApplicationComponentImpl extends AppSingletonComponent {
        /**
         * Providers are typed as ModuleDefinition and cast at each use. A cast must match what the
         * SwitchingProvider case with that field's id returns, or it fails at runtime rather than
         * at compile time.
         */
        public ModuleDefinition authStateContextProvider;
        public ModuleDefinition loginInteractorProvider;
        /**
         * Holds the unwrapped id-15 provider. errorReporterProvider is built from this same object
         * in initialize(), and the view-model and notification code reads errorReporterProvider.
         */
        public ModuleDefinition errorReporterImplProvider;
        public ModuleDefinition errorReporterProvider;
        /**
         * Callers cast this provider's result to Notifier, NotificationSink or
         * AppNotificationChannel depending on the call site, so the id-14 object must stay
         * assignable to all three.
         */
        public ModuleDefinition appNotificationChannelProvider;
        public ModuleDefinition connectionStateContextProvider;
        public ModuleDefinition disconnectedProvider;
        public ModuleDefinition connectingProvider;
        public ModuleDefinition connectedProvider;
        public ModuleDefinition transportLifecycleObserverProvider;
        public ModuleDefinition biometricInteractorProvider;
        public ModuleDefinition passcodeInteractorProvider;
        public ModuleDefinition logoutInteractorProvider;
        public ModuleDefinition logoutWatcherInteractorProvider;
        public ModuleDefinition appRepositoryProvider;
        /**
         * Id 2 supplies the CoroutineScope that cases 1, 8, 13, 14, 16, 20, 21 and 24 cast from
         * get(), and that envRepo() and accountStatementInteractor() also use.
         */
        public ModuleDefinition applicationScopeProvider;
        public ModuleDefinition koinProvider;
        public ModuleDefinition cachingConnectionSpecProvider;
        /**
         * Id 5 builds the PipestoneClient that is read as ApiTransport by cases 4, 7, 13 and 16 to
         * 19 and by apiTransport().
         */
        public ModuleDefinition apiTransportProvider;
        /**
         * A plain id-4 provider: each get() constructs a new ApiFactory around the transport.
         * Every *Api() accessor, api(), and several fragment injections therefore receive a
         * separate ApiFactory.
         */
        public ModuleDefinition apiProvider;
        public ModuleDefinition currentUserInteractorProvider;
        public ModuleDefinition settingsServiceProvider;
        /**
         * Plain id-8 provider, so each get() constructs a new AccountsRepo. accountsRepoProvider()
         * hands out this provider object itself.
         */
        public ModuleDefinition accountsRepoProvider;
        /**
         * Plain id-10 provider. Cases 22, 23 and 24 each call get() and receive their own
         * AuthPreferences, while case 9 passes the provider on to LoginInteractor.
         */
        public ModuleDefinition authPreferencesProvider;
        /**
         * Plain id-11 provider. Each get() runs case 11 again, so every view model or interactor
         * that asks receives its own CurrentAccountInteractor.
         */
        public ModuleDefinition currentAccountInteractorProvider;
        /**
         * Id 12 supplies the FeatureFlags object that callers cast from get(), built from the
         * login DataStore and the Context.
         */
        public ModuleDefinition loginSettingsProvider;
        /**
         * This reference is passed to every SwitchingProvider and child builder created by this
         * component.
         */
        public final ApplicationComponentImpl applicationComponentImpl = this;
        /**
         * The module fields are final and assigned by the constructor before initialize() runs.
         * Provider cases and accessors call into these modules on each get(), not once at startup.
         */
        public final AuthenticationReposModule authenticationReposModule;
        public final ApplicationModule applicationModule;
        public final PortfolioModule portfolioModule;
        public final ConnectionSpecProviderModule connectionSpecProviderModule;
        public final KoinInteropModule koinInteropModule;
        public final OrderEntryModule orderEntryModule;
        public final ConnectionModule connectionModule;
        public final AuthenticationInteractorsModule authenticationInteractorsModule;
        public final DataStoreModule dataStoreModule;
        public final EnvironmentModule environmentModule;
        public final SettingsModule settingsModule;
        public final AuthFlowCoordinatorModule authFlowCoordinatorModule;
        public final AuthStateModule authStateModule;

        /**
         * Resolves the current-account repo from the Koin instance in koinProvider. Case 11 passes
         * it to CurrentAccountInteractor.
         */
        public final CurrentAccountRepo accountBridge() {
            return koinInteropModule.resolveCurrentAccountRepo((Koin) koinProvider.get());
        }

        /**
         * Builds a new EnvInteractor on each call from versionCode(), the order-entry module's env
         * defaults and a new EnvRepo. Case 6, case 16 and several view models each get their own
         * instance.
         */
        public final EnvInteractor envInteractor() {
            return new EnvInteractor(versionCode(), orderEntryModule.provideEnvDefaults(), envRepo());
        }

        /**
         * Each call builds a new EnvRepo on the IO dispatcher and the application scope. Its
         * DataStore comes from envDataStore(), which goes through koinProvider, so Koin must be
         * buildable before any env object is.
         */
        public final EnvRepo envRepo() {
            return new EnvRepo(Dispatchers.getIO(), (CoroutineScope) applicationScopeProvider.get(),
                    applicationModule.provideContext(), envDataStore());
        }

        /**
         * Wraps the env-storage DataStore that envStorageDataStore() obtains through Koin.
         */
        public final EnvStorage envStorage() {
            return new EnvStorage(envStorageDataStore());
        }

        /**
         * Combines a new EnvStorage with the reporter from
         * ReporterProvider.getReporter(environmentModule). Case 6 is its caller.
         */
        public final EnvResolver envResolver() {
            return new EnvResolver(envStorage(), ReporterProvider.getReporter(environmentModule));
        }

        /**
         * Calls apiProvider.get(), so a new ApiFactory is built before watchlistApi() is read from
         * it. FavouritesRepo is built from the result.
         */
        public final WatchlistApi favouritesApi() {
            return ((ApiFactory) apiProvider.get()).watchlistApi();
        }

        /**
         * Obtains a GetAccountsUseCase from Koin through resolveProvider. Case 21 hands it to
         * LogoutWatcherInteractor.
         */
        public final GetAccountsUseCase logoutBridge() {
            return koinInteropModule.resolveProvider((Koin) koinProvider.get());
        }

        /**
         * Obtains a GetCurrentUserUseCase from Koin. Cases 1 and 21 call it, so building either
         * case first requires koinProvider to have its delegate.
         */
        public final GetCurrentUserUseCase userBridge() {
            return koinInteropModule.resolveGetCurrentUserUseCase((Koin) koinProvider.get());
        }

        /**
         * Reads historyApi() from a freshly built ApiFactory. HistoryRepo is its caller.
         */
        public final HistoryApi historyApi() {
            return ((ApiFactory) apiProvider.get()).historyApi();
        }

        /**
         * Creates every application-level provider. SwitchingProvider objects only read this
         * component's fields when get() runs, so assignment order matters here mainly for the DelegateFactory
         * fields. Those are created first, handed out to other providers, and only afterwards
         * passed to DelegateFactory.setDelegate together with the provider that builds the object.
         */
        public final void initialize(AuthFlowCoordinatorModule authFlowCoordinatorModule,
                AuthenticationInteractorsModule authenticationInteractorsModule,
                AuthenticationReposModule authenticationReposModule, ApplicationModule applicationModule,
                AuthStateModule authStateModule, ConnectionModule connectionModule,
                ConnectionSpecProviderModule connectionSpecProviderModule, DataStoreModule dataStoreModule,
                EnvironmentModule environmentModule, KoinInteropModule koinInteropModule,
                OrderEntryModule orderEntryModule, PortfolioModule portfolioModule, SettingsModule settingsModule) {
            // Id 0 builds the AppRepository. It is read only by injectMembers(App).
            appRepositoryProvider = ii0.b(new SwitchingProvider(applicationComponentImpl, 0));
            // Id 2 comes from connectionSpecProviderModule.provideApplicationScope().
            applicationScopeProvider = ii0.b(new SwitchingProvider(applicationComponentImpl, 2));
            // koinProvider gets its DelegateFactory object before the SwitchingProviders for ids 6, 5 and 4
            // are created, and case 3 is attached later through DelegateFactory.setDelegate. The bridge methods, the
            // four DataStore accessors and case 3's callers all reach Koin through this one field,
            // so it must keep this same object for the component's lifetime.
            koinProvider = new DelegateFactory();
            // Id 6 calls envInteractor() and envResolver(), which reach Koin through the DataStore
            // accessors. koinProvider therefore already holds its DelegateFactory object when this
            // provider is created.
            cachingConnectionSpecProvider = ii0.b(new SwitchingProvider(applicationComponentImpl, 6));
            // Id 5 reads cachingConnectionSpecProvider when it runs, so the transport depends on
            // the spec provider created just above.
            apiTransportProvider = ii0.b(new SwitchingProvider(applicationComponentImpl, 5));
            // Case 3 passes this field's object to KoinInteropModule.koin, so Koin keeps whichever
            // provider the field holds when case 3 first runs. Replacing the field later would
            // leave Koin with the old one.
            apiProvider = new SwitchingProvider(applicationComponentImpl, 4);
            this.currentUserInteractorProvider = new DelegateFactory();
            DelegateFactory.setDelegate(koinProvider, ii0.b(new SwitchingProvider(applicationComponentImpl, 3)));
            // CurrentUserInteractor (case 1) builds userBridge() and userStateBridge(), and both
            // call koinProvider.get(). Koin in turn holds currentUserInteractorProvider. So this
            // field is a DelegateFactory object, created above before koinProvider is wired, and only then
            // passed to DelegateFactory.setDelegate. Case 3 reads the field when it runs, so replacing the field with
            // another object after that would leave Koin holding the old one.
            DelegateFactory.setDelegate(this.currentUserInteractorProvider, ii0.b(new SwitchingProvider(applicationComponentImpl, 1)));
            // Id 7 builds the settings service from the transport through settingsModule.
            this.settingsServiceProvider = ii0.b(new SwitchingProvider(applicationComponentImpl, 7));
            // Ids 8, 10 and 11 are left unwrapped, so each get() on them constructs a new object.
            accountsRepoProvider = new SwitchingProvider(applicationComponentImpl, 8);
            authPreferencesProvider = new SwitchingProvider(applicationComponentImpl, 10);
            currentAccountInteractorProvider = new SwitchingProvider(applicationComponentImpl, 11);
            // Id 12 is FeatureFlags, which LoginInteractor, the onboarding resolver and several
            // view models read.
            this.loginSettingsProvider = ii0.b(new SwitchingProvider(applicationComponentImpl, 12));
            // Id 13 is AuthStateContext. It is cast to AuthStateContext by cases 9 and 22, and
            // returned as AuthStateAware by logoutListener().
            authStateContextProvider = ii0.b(new SwitchingProvider(applicationComponentImpl, 13));
            // Case 9 passes authPreferencesProvider and currentAccountInteractorProvider to
            // LoginInteractor as provider objects, so LoginInteractor decides when to build them.
            // Each get() it makes creates a new object.
            loginInteractorProvider = new SwitchingProvider(applicationComponentImpl, 9);
            // The assignment expression stores the plain id-15 provider in
            // errorReporterImplProvider and passes that same object to ii0.b. The result of ii0.b
            // is what errorReporterProvider holds.
            errorReporterProvider = ii0.b(errorReporterImplProvider = new SwitchingProvider(applicationComponentImpl, 15));
            // Id 14 reads errorReporterProvider as an ErrorMessageProvider when it runs, so id
            // 15's ErrorMapper must implement that type.
            appNotificationChannelProvider = ii0.b(new SwitchingProvider(applicationComponentImpl, 14));
            // ConnectionStateContext (16), Disconnected (17), Connecting (18) and Connected (19)
            // refer to each other in a cycle. 16 takes disconnectedProvider. 17 takes
            // connectionStateContextProvider and connectingProvider. 18 takes the context,
            // disconnectedProvider and connectedProvider. 19 takes connectingProvider and
            // disconnectedProvider. Three of the four fields are DelegateFactory objects created before any
            // working provider, so each state can be handed a peer's field. The DelegateFactory.setDelegate calls below
            // then fill them.
            connectionStateContextProvider = new DelegateFactory();
            disconnectedProvider = new DelegateFactory();
            connectingProvider = new DelegateFactory();
            // connectedProvider is a plain SwitchingProvider, not a DelegateFactory object, and only case 18
            // reads it. Every get() runs case 19 again and constructs a new Connected.
            connectedProvider = new SwitchingProvider(applicationComponentImpl, 19);
            // Id 18 builds ConnectionRecovery, which is what connectingProvider yields. It
            // receives disconnectedProvider and connectedProvider as providers, to obtain those
            // states later.
            DelegateFactory.setDelegate(connectingProvider, ii0.b(new SwitchingProvider(applicationComponentImpl, 18)));
            // Id 17 is not wrapped here. Cases 18 and 19 call get() through disconnectedProvider,
            // and each such call builds a new ConnectionStateImpl; case 16 sees only the
            // DoubleCheck.lazy wrapper.
            DelegateFactory.setDelegate(disconnectedProvider, new SwitchingProvider(applicationComponentImpl, 17));
            // The context's delegate is set last, after its peers have theirs, so any of the four
            // states may already be asked for during case 16.
            DelegateFactory.setDelegate(connectionStateContextProvider, ii0.b(new SwitchingProvider(applicationComponentImpl, 16)));
            // Id 20 takes the ConnectionStateContext and the application scope.
            // ActivityComponentImpl gives it to RootActivity.
            transportLifecycleObserverProvider = ii0.b(new SwitchingProvider(applicationComponentImpl, 20));
            // Ids 23 and 24 are plain, so each get() builds a new BiometricInteractor or
            // PasscodeInteractor, each with its own storage and security preferences.
            biometricInteractorProvider = new SwitchingProvider(applicationComponentImpl, 23);
            passcodeInteractorProvider = new SwitchingProvider(applicationComponentImpl, 24);
            // Id 22 is plain. Each LogoutInteractor it builds asks ids 23 and 24 for fresh
            // biometric and passcode interactors.
            logoutInteractorProvider = new SwitchingProvider(applicationComponentImpl, 22);
            // Id 21 receives logoutInteractorProvider as a provider, so a LogoutInteractor is
            // built only when the watcher calls get().
            logoutWatcherInteractorProvider = ii0.b(new SwitchingProvider(applicationComponentImpl, 21));
        }

        public final App injectMembers(App app) {
            // The AppRepository comes from id 0. The portfolio session is built again on each call
            // from portfolioModule, the Context and the current user interactor.
            app.setAppRepository((AppRepository) appRepositoryProvider.get());
            app.setPortfolioSession(portfolioSession());
            return app;
        }

        /**
         * Reads instrumentApi() from a new ApiFactory. The view-model component's instrumentRepo()
         * is its caller.
         */
        public final InstrumentApi instrumentApi() {
            return ((ApiFactory) apiProvider.get()).instrumentApi();
        }

        /**
         * Like the other DataStore accessors, this goes through koinProvider.get() on each call,
         * so it needs koinProvider's delegate set in initialize().
         */
        public final DataStore envDataStore() {
            return dataStoreModule.provideEnvDataStore((Koin) koinProvider.get());
        }

        public final DataStore envStorageDataStore() {
            return dataStoreModule.provideEnvStorageDataStore((Koin) koinProvider.get());
        }

        /**
         * Case 12 uses this DataStore to build FeatureFlags.
         */
        public final DataStore loginDataStore() {
            return dataStoreModule.provideLoginDataStore((Koin) koinProvider.get());
        }

        /**
         * Reads the version code through authenticationInteractorsModule using the application
         * Context. envInteractor() uses it on each call.
         */
        public final long versionCode() {
            return authenticationInteractorsModule.provideVersionCode(applicationModule.provideContext());
        }

        public final NewsApi newsApi() {
            return ((ApiFactory) apiProvider.get()).newsApi();
        }

        /**
         * Each call wraps appDataStore() in a new SecurityPreferences. Cases 23, 24 and 17 each
         * build their own.
         */
        public final SecurityPreferences securityPreferences() {
            return new SecurityPreferences(appDataStore());
        }

        public final OrdersApi ordersApi() {
            return ((ApiFactory) apiProvider.get()).ordersApi();
        }

        /**
         * Each call wraps appDataStore() in a new PasscodeStorage. Case 24 is the caller.
         */
        public final PasscodeStorage passcodeStorage() {
            return new PasscodeStorage(appDataStore());
        }

        public final PositionsApi positionsApi() {
            return ((ApiFactory) apiProvider.get()).positionsApi();
        }

        /**
         * Each call builds a new PushTokenInteractor, with a new UserRepo over a new ApiFactory.
         * LoginInteractor, LogoutInteractor and FirebasePushService each receive one.
         */
        public final PushTokenInteractor pushTokenInteractor() {
            return new PushTokenInteractor(userRepo(), applicationModule.provideContext());
        }

        /**
         * Obtains a SetCurrentAccountUseCase from Koin. Case 11 passes it to
         * CurrentAccountInteractor.
         */
        public final SetCurrentAccountUseCase accountStateBridge() {
            return koinInteropModule.resolveSetCurrentAccountUseCase((Koin) koinProvider.get());
        }

        /**
         * Obtains the use case that case 1 passes to CurrentUserInteractor as its second bridge,
         * through resolveRemoteCallable.
         */
        public final SetCurrentUserUseCase userStateBridge() {
            return koinInteropModule.resolveRemoteCallable((Koin) koinProvider.get());
        }

        public final UserApi userApi() {
            return ((ApiFactory) apiProvider.get()).userApi();
        }

        /**
         * Most local stores in both the application and the view-model component call this:
         * security, passcode, preferences, biometric, accounts, auth, settings, news, portfolio,
         * recent searches and permissions. Each call goes through
         * DataStoreProvider.createDataStore with the Koin instance.
         */
        public final DataStore appDataStore() {
            return DataStoreProvider.createDataStore(dataStoreModule, (Koin) koinProvider.get());
        }

        @Override
        public CurrentAccountInteractor currentAccountInteractor() {
            // Runs case 11 again on each call, so each caller gets a separate
            // CurrentAccountInteractor.
            return (CurrentAccountInteractor) currentAccountInteractorProvider.get();
        }

        /**
         * Builds a new UserScopedValue on each call, tied to the CurrentUserInteractor from
         * currentUserInteractorProvider.
         */
        public final UserScopedValue portfolioSession() {
            return UserScopedProviders.createUserScopedValue(portfolioModule, applicationModule.provideContext(),
                    (CurrentUserInteractor) currentUserInteractorProvider.get());
        }

        @Override
        public ApiFactory api() {
            // Returns a new ApiFactory on each call, because apiProvider is not wrapped.
            return (ApiFactory) apiProvider.get();
        }

        @Override
        public ApiTransport apiTransport() {
            return (ApiTransport) apiTransportProvider.get();
        }

        /**
         * Each call builds a new UserRepo over userApi(), which itself builds a new ApiFactory.
         */
        public final UserRepo userRepo() {
            return new UserRepo(userApi());
        }

        @Override
        public CurrentUserInteractor currentUserInteractor() {
            // Returns the same provider's result as currentUser(); both reach id 1 through the
            // DelegateFactory set in initialize().
            return (CurrentUserInteractor) currentUserInteractorProvider.get();
        }

        @Override
        public Settings connectedListener() {
            // The ConnectionStateContext is returned under the declared type Settings. The debug,
            // login, last-user, splash and web-login view models and FirebasePushService receive
            // it through this method.
            return (ConnectionStateContext) connectionStateContextProvider.get();
        }

        /**
         * Returns a new ServiceBuilder. Its service(Service) must be called before build().
         */
        @Override
        public ServiceComponentBuilder e() {
            return new ServiceBuilder(applicationComponentImpl);
        }

        @Override
        public void injectApp(App app) {
            // App injection goes only through injectMembers(App), which sets the repository first
            // and then the portfolio session.
            injectMembers(app);
        }

        @Override
        public UserApi settingsService() {
            // The id-7 result is returned cast to UserApi, so whatever
            // settingsModule.provideSettingsService returns must be assignable to it.
            return (UserApi) settingsServiceProvider.get();
        }

        @Override
        public Notifier notifier() {
            return (Notifier) appNotificationChannelProvider.get();
        }

        @Override
        public OrdersRepo ordersRepo() {
            // Each call builds a new OrdersRepo over a new ApiFactory's ordersApi(). Cases 12, 13
            // and 18 use it.
            return new OrdersRepo(ordersApi());
        }

        @Override
        public ModuleDefinition accountsRepoProvider() {
            // Returns the provider rather than a repo, so the caller decides when to call get(),
            // and each get() creates a new AccountsRepo.
            return accountsRepoProvider;
        }

        @Override
        public PreferencesStorage preferencesStorage() {
            // Each call wraps appDataStore() in a new PreferencesStorage.
            return new PreferencesStorage(appDataStore());
        }

        @Override
        public Set l() {
            // Returns Collections.emptySet(), a shared immutable set, so callers cannot add to it.
            return Collections.emptySet();
        }

        @Override
        public CurrentUserInteractor currentUser() {
            return (CurrentUserInteractor) currentUserInteractorProvider.get();
        }

        @Override
        public AuthStateAware logoutListener() {
            // Returns the id-13 AuthStateContext under the type AuthStateAware. RootActivity and
            // FirebasePushService receive it through this method.
            return (AuthStateContext) authStateContextProvider.get();
        }

        @Override
        public ActivityRetainedComponentBuilder o() {
            // Each call gives a separate builder. Its build() creates a new
            // ActivityRetainedComponentImpl bound to this application component.
            return new ActivityRetainedBuilder(applicationComponentImpl);
        }

        public final AccountStatementApi accountStatementApi() {
            return ((ApiFactory) apiProvider.get()).accountStatementApi();
        }

        /**
         * Reads accountDataSource() from a new ApiFactory. Case 8 passes it to AccountsRepo.
         */
        public final AccountDataSourceContract accountsApi() {
            return ((ApiFactory) apiProvider.get()).accountDataSource();
        }

        /**
         * ExternalLinksInteractor in the view-model component is built from this.
         */
        public final ExternalLinksApi externalLinksApi() {
            return ((ApiFactory) apiProvider.get()).externalLinksApi();
        }

        /**
         * Case 23 is the caller; each call wraps appDataStore() in a new BiometricPrefs.
         */
        public final BiometricPrefs biometricStorage() {
            return new BiometricPrefs(appDataStore());
        }

        /**
         * ChartsRepo in the view-model component is built from this, for case 12.
         */
        public final ChartsApi chartsApi() {
            return ((ApiFactory) apiProvider.get()).chartsApi();
        }

        /**
         * Assigns every module field first and then calls initialize(), so provider fields are
         * created only after all modules are in place.
         */
        public ApplicationComponentImpl(AuthFlowCoordinatorModule authFlowCoordinatorModule,
                AuthenticationInteractorsModule authenticationInteractorsModule,
                AuthenticationReposModule authenticationReposModule, ApplicationModule applicationModule,
                AuthStateModule authStateModule, ConnectionModule connectionModule,
                ConnectionSpecProviderModule connectionSpecProviderModule, DataStoreModule dataStoreModule,
                EnvironmentModule environmentModule, KoinInteropModule koinInteropModule,
                OrderEntryModule orderEntryModule, PortfolioModule portfolioModule, SettingsModule settingsModule) {
            this.authenticationReposModule = authenticationReposModule;
            this.applicationModule = applicationModule;
            this.portfolioModule = portfolioModule;
            this.connectionSpecProviderModule = connectionSpecProviderModule;
            this.koinInteropModule = koinInteropModule;
            this.orderEntryModule = orderEntryModule;
            this.connectionModule = connectionModule;
            this.authenticationInteractorsModule = authenticationInteractorsModule;
            this.dataStoreModule = dataStoreModule;
            this.environmentModule = environmentModule;
            this.settingsModule = settingsModule;
            this.authFlowCoordinatorModule = authFlowCoordinatorModule;
            this.authStateModule = authStateModule;
            initialize(authFlowCoordinatorModule, authenticationInteractorsModule, authenticationReposModule,
                    applicationModule, authStateModule, connectionModule, connectionSpecProviderModule,
                    dataStoreModule, environmentModule, koinInteropModule, orderEntryModule, portfolioModule,
                    settingsModule);
        }

        // Creates the application-scoped dependency selected by id.
        public static final class SwitchingProvider implements ModuleDefinition {
            /**
             * Cases read the component's fields when get() runs, not when the provider is
             * constructed. A field assigned after this provider was made is therefore still seen.
             */
            public final ApplicationComponentImpl applicationComponentImpl;
            /**
             * Creating a provider with an id outside 0 to 24 succeeds, but its get() throws
             * AssertionError from the default branch.
             */
            public final int id;

            public SwitchingProvider(ApplicationComponentImpl applicationComponentImpl, int id) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // Local alias so the cases read fields through one shorter name.
                ApplicationComponentImpl app = applicationComponentImpl;
                switch (id) {
                    case 0:
                        // The AppRepository is built from the application Context by
                        // authenticationReposModule.
                        return app.authenticationReposModule.provideAppRepository(app.applicationModule.provideContext());
                    case 1:
                        // Both bridge arguments go through koinProvider, so case 3 has to be
                        // buildable before any CurrentUserInteractor exists.
                        return new CurrentUserInteractor((CoroutineScope) app.applicationScopeProvider.get(),
                                app.userBridge(), app.userStateBridge());
                    case 2:
                        // The application scope comes from a module call. Whether it returns the
                        // same scope on repeated calls depends on that module.
                        return app.connectionSpecProviderModule.provideApplicationScope();
                    case 3:
                        // Passes apiProvider and currentUserInteractorProvider as provider objects
                        // without calling get() on them, so building Koin here does not itself
                        // start cases 1, 4, 5 or 6.
                        return app.koinInteropModule.koin(app.applicationModule.provideContext(), app.apiProvider, app.currentUserInteractorProvider);
                    case 4:
                        // Every ApiFactory built here shares the transport from
                        // apiTransportProvider. Only the factory object is new on each get().
                        return new ApiFactory((ApiTransport) app.apiTransportProvider.get());
                    case 5:
                        // The client reads its connection spec from case 6 on each connect.
                        return new PipestoneClient((CachingConnectionSpecProvider) app.cachingConnectionSpecProvider.get());
                    case 6:
                        // envInteractor() and envResolver() are built fresh here. Both reach Koin
                        // for their DataStores, so the first connection spec provider also
                        // triggers case 3 if Koin was not yet built.
                        return new CachingConnectionSpecProvider(app.envInteractor(), app.envResolver());
                    case 7:
                        // The settings service is built on the shared transport through
                        // settingsModule.
                        return app.settingsModule.provideSettingsService((ApiTransport) app.apiTransportProvider.get());
                    case 8:
                        // Each AccountsRepo gets the application scope, the app DataStore and the
                        // accounts data source from a new ApiFactory.
                        return new AccountsRepo((CoroutineScope) app.applicationScopeProvider.get(),
                                app.appDataStore(), app.accountsApi());
                    case 9:
                        // The current user, feature flags and auth state are resolved now. Auth
                        // preferences and current account stay as providers for LoginInteractor to
                        // resolve later.
                        return new LoginInteractor((CurrentUserInteractor) app.currentUserInteractorProvider.get(),
                                app.authPreferencesProvider, app.currentAccountInteractorProvider,
                                app.authFlowCoordinatorModule.provideAnalytics(),
                                (FeatureFlags) app.loginSettingsProvider.get(), app.pushTokenInteractor(),
                                ReporterProvider.getReporter(app.environmentModule),
                                (AuthStateContext) app.authStateContextProvider.get());
                    case 10:
                        // Each AuthPreferences wraps appDataStore().
                        return new AuthPreferences(app.appDataStore());
                    case 11:
                        // Two of the four arguments come from Koin bridges and one from
                        // accountsRepoProvider, so each CurrentAccountInteractor also builds a new
                        // AccountsRepo.
                        return new CurrentAccountInteractor(ReporterProvider.getReporter(app.environmentModule),
                                app.accountBridge(), (AccountsRepo) app.accountsRepoProvider.get(),
                                app.accountStateBridge());
                    case 12:
                        // FeatureFlags reads from the login DataStore, not from appDataStore().
                        return new FeatureFlags(app.loginDataStore(), app.applicationModule.provideContext());
                    case 13:
                        // AuthStateContext is built on the application scope and the shared
                        // transport, together with a reporter.
                        return new AuthStateContext((CoroutineScope) app.applicationScopeProvider.get(),
                                (ApiTransport) app.apiTransportProvider.get(),
                                ReporterProvider.getReporter(app.environmentModule));
                    case 14:
                        // The channel reads errorReporterProvider at build time, so id 15 is
                        // created before the first notification channel.
                        return new AppNotificationChannel((CoroutineScope) app.applicationScopeProvider.get(),
                                (ErrorMessageProvider) app.errorReporterProvider.get(),
                                app.applicationModule.provideContext());
                    case 15:
                        // ErrorMapper needs only the Context.
                        return new ErrorMapper(app.applicationModule.provideContext());
                    case 16:
                        // Disconnected is taken through DoubleCheck.lazy on disconnectedProvider instead of
                        // as an instance. Case 17 itself calls
                        // connectionStateContextProvider.get(), so building a Disconnected here
                        // would need this context to exist first.
                        return new ConnectionStateContext((CoroutineScope) app.applicationScopeProvider.get(),
                                DoubleCheck.lazy(app.disconnectedProvider), (ApiTransport) app.apiTransportProvider.get(),
                                app.envInteractor(), ReporterProvider.getReporter(app.environmentModule));
                    case 17:
                        // Building a Disconnected state asks for the context, and keeps
                        // connectingProvider as a provider to move to that state later.
                        return new ConnectionStateImpl((ApiTransport) app.apiTransportProvider.get(),
                                (ConnectionStateContext) app.connectionStateContextProvider.get(),
                                app.connectingProvider);
                    case 18:
                        // The recovery state needs the notifier and the context at build time, and
                        // keeps both disconnected and connected as providers.
                        return new ConnectionRecovery((ApiTransport) app.apiTransportProvider.get(),
                                (Notifier) app.appNotificationChannelProvider.get(),
                                (ConnectionStateContext) app.connectionStateContextProvider.get(),
                                app.disconnectedProvider, app.connectedProvider);
                    case 19:
                        // Each Connected holds providers for connecting and disconnected, so it
                        // can hand over to either one.
                        return new Connected((ApiTransport) app.apiTransportProvider.get(),
                                (Notifier) app.appNotificationChannelProvider.get(),
                                (ConnectionStateContext) app.connectionStateContextProvider.get(),
                                app.connectingProvider, app.disconnectedProvider);
                    case 20:
                        // The observer needs the connection context, so building it also builds id
                        // 16 if not yet built.
                        return new TransportLifecycleObserver(
                                (ConnectionStateContext) app.connectionStateContextProvider.get(),
                                (CoroutineScope) app.applicationScopeProvider.get());
                    case 21:
                        // Both bridges go through Koin. The logout interactor stays a provider, so
                        // LogoutInteractor is built only when the watcher asks.
                        return new LogoutWatcherInteractor(app.logoutBridge(), app.userBridge(),
                                app.logoutInteractorProvider, (CoroutineScope) app.applicationScopeProvider.get());
                    case 22:
                        // Each LogoutInteractor builds its own PushTokenInteractor,
                        // AuthPreferences, BiometricInteractor and PasscodeInteractor, because ids
                        // 10, 23 and 24 are plain.
                        return new LogoutInteractor((AuthPreferences) app.authPreferencesProvider.get(),
                                app.pushTokenInteractor(), ReporterProvider.getReporter(app.environmentModule),
                                (AuthStateContext) app.authStateContextProvider.get(),
                                (BiometricInteractor) app.biometricInteractorProvider.get(),
                                (PasscodeInteractor) app.passcodeInteractorProvider.get());
                    case 23:
                        // Receives a new BiometricPrefs, a new AuthPreferences and a new
                        // SecurityPreferences, all wrapping appDataStore().
                        return new BiometricInteractor(app.biometricStorage(),
                                (AuthPreferences) app.authPreferencesProvider.get(), app.securityPreferences(),
                                app.applicationModule.provideContext());
                    case 24:
                        // Like case 23, it receives a new AuthPreferences and SecurityPreferences,
                        // plus the application scope.
                        return new PasscodeInteractor(app.passcodeStorage(),
                                (AuthPreferences) app.authPreferencesProvider.get(), app.securityPreferences(),
                                (CoroutineScope) app.applicationScopeProvider.get());
                    default:
                        // The AssertionError carries the id, so a provider created with a wrong id
                        // shows that id in the error.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Service-scoped component created by ServiceBuilder.build(). It fills a FirebasePushService
     * from application-level objects through the applicationComponentImpl reference.
     */
    public static final class FirebaseServiceComponentImpl extends AppServiceComponent {
        public final FirebaseServiceComponentImpl serviceComponentImpl = this;
        public final ApplicationComponentImpl applicationComponentImpl;

        @Override
        public void injectFirebasePushService(FirebasePushService service) {
            // Delegates to injectMembers, which runs three setters in order.
            injectMembers(service);
        }

        public final FirebasePushService injectMembers(FirebasePushService service) {
            // The push interactor is new on each injection. The connection and auth state objects
            // come from the application providers behind connectedListener() and logoutListener().
            service.setPushInteractor(applicationComponentImpl.pushTokenInteractor());
            service.setConnectionStateAware(applicationComponentImpl.connectedListener());
            service.setAuthStateAware(applicationComponentImpl.logoutListener());
            return service;
        }

        public FirebaseServiceComponentImpl(ApplicationComponentImpl applicationComponentImpl, Service service) {
            this.applicationComponentImpl = applicationComponentImpl;
        }
    }

    /**
     * Created by ActivityRetainedBuilder.build(). It supplies the ActivityRetainedLifecycle and
     * creates ActivityBuilder objects that carry this component down to the activity scope.
     */
    public static final class ActivityRetainedComponentImpl extends AppActivityRetainedComponent {
        public ModuleDefinition activityRetainedLifecycleProvider;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
        public final ApplicationComponentImpl applicationComponentImpl;

        @Override
        public ActivityRetainedLifecycle a() {
            // Returns the lifecycle from the id-0 provider set in initialize().
            return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
        }

        @Override
        public ActivityComponentBuilder b() {
            // Each call gives a new ActivityBuilder bound to this retained component and its
            // application component.
            return new ActivityBuilder(applicationComponentImpl, activityRetainedComponentImpl);
        }

        public final void initialize() {
            // The only provider of this scope uses id 0, the one id the nested SwitchingProvider
            // accepts.
            activityRetainedLifecycleProvider = ii0.b(
                    new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, 0));
        }

        public ActivityRetainedComponentImpl(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            // The application reference is stored before initialize(), so the provider created
            // there holds a non-null parent.
            initialize();
        }

        public static final class SwitchingProvider implements ModuleDefinition {
            public final ApplicationComponentImpl applicationComponentImpl;
            public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
            public final int id;

            public SwitchingProvider(ApplicationComponentImpl applicationComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // Any id other than 0 throws AssertionError at get() time.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                // The lifecycle object comes from Hilt's activity-retained lifecycle factory
                // method.
                return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        }
    }

    /**
     * One instance per ViewModelBuilder.build(). initialize() creates 36 plain providers with ids
     * 0 to 35; a() exposes 34 of them keyed by class name, and the step resolver and settings repo
     * serve other cases. None is wrapped, so each get() builds a new object.
     */
    public static final class ViewModelComponentImpl extends AppViewModelComponent {
        public ModuleDefinition positionsViewModelProvider;
        public ModuleDefinition profileDeletionViewModelProvider;
        public ModuleDefinition pushNotificationPermissionViewModelProvider;
        public ModuleDefinition searchViewModelProvider;
        public ModuleDefinition serverAddViewModelProvider;
        public ModuleDefinition serverSelectViewModelProvider;
        /**
         * Id 30 builds a new SettingsRepo on each get(). It is separate from the activity
         * component's settingsRepoProvider of the same name.
         */
        public ModuleDefinition settingsRepoProvider;
        public ModuleDefinition settingsViewModelProvider;
        public ModuleDefinition signupViewModelProvider;
        public ModuleDefinition splashViewModelProvider;
        public ModuleDefinition themeSwitcherViewModelProvider;
        public ModuleDefinition webLoginViewModelProvider;
        public ModuleDefinition webViewViewModelProvider;
        public ModuleDefinition accountStatementViewModelProvider;
        public ModuleDefinition accountToolbarViewModelProvider;
        public ModuleDefinition accountsViewModelProvider;
        public ModuleDefinition biometricPromptViewModelProvider;
        public ModuleDefinition biometricSetupViewModelProvider;
        public ModuleDefinition cashBalancesViewModelProvider;
        public ModuleDefinition createCashOrderViewModelProvider;
        public ModuleDefinition debugViewModelProvider;
        public ModuleDefinition historyViewModelProvider;
        public ModuleDefinition lastUserLoginViewModelProvider;
        public ModuleDefinition loginViewModelProvider;
        public ModuleDefinition menuViewModelProvider;
        public ModuleDefinition modifyCashOrderViewModelProvider;
        public ModuleDefinition netOrdersViewModelProvider;
        public ModuleDefinition netPositionsViewModelProvider;
        public ModuleDefinition newsListViewModelProvider;
        /**
         * Id 17 builds the OnboardStepResolver that case 16 wraps in DoubleCheck.lazy.
         */
        public ModuleDefinition onboardStepResolverProvider;
        public ModuleDefinition onboardViewModelProvider;
        public ModuleDefinition ordersViewModelProvider;
        public ModuleDefinition passcodeChangeViewModelProvider;
        public ModuleDefinition passcodeCreateViewModelProvider;
        public ModuleDefinition passcodeEnterViewModelProvider;
        public ModuleDefinition portfolioViewModelProvider;
        public final ViewModelComponentImpl viewModelComponentImpl = this;
        public final ApplicationComponentImpl applicationComponentImpl;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        /**
         * Each call builds a new InstrumentRepo over a new ApiFactory's instrument API.
         */
        public final InstrumentRepo instrumentRepo() {
            return new InstrumentRepo(applicationComponentImpl.instrumentApi());
        }

        /**
         * Each NewsRepo gets the news API, the app DataStore and the IO dispatcher. Case 15 uses
         * it.
         */
        public final NewsRepo newsRepo() {
            return new NewsRepo(applicationComponentImpl.newsApi(), applicationComponentImpl.appDataStore(),
                    Dispatchers.getIO());
        }

        /**
         * Takes its SettingsRepo from this component's id-30 provider, so it gets its own repo
         * rather than the one case 29 passes alongside it.
         */
        public final OneClickTradingInteractor oneClickTradingInteractor() {
            return new OneClickTradingInteractor(
                    (CurrentAccountInteractor) applicationComponentImpl.currentAccountInteractorProvider.get(),
                    (SettingsRepo) settingsRepoProvider.get());
        }

        /**
         * Order-entry repo built from orders API and Context. Cases 6 and 12 each build one.
         */
        public final OrderEntryRepo orderEntryRepo() {
            return new OrderEntryRepo(applicationComponentImpl.ordersApi(),
                    applicationComponentImpl.applicationModule.provideContext());
        }

        /**
         * Case 25 is the only caller, wrapping appDataStore() in new PermissionPrefs.
         */
        public final PermissionPrefs pushPermissionStorage() {
            return new PermissionPrefs(applicationComponentImpl.appDataStore());
        }

        /**
         * Case 22 passes this PortfolioRepo to PortfolioViewModelFactory.
         */
        public final PortfolioRepo portfolioRepo() {
            return new PortfolioRepo(applicationComponentImpl.appDataStore());
        }

        /**
         * Cases 14 and 23 each build their own PositionsRepo.
         */
        public final PositionsRepo positionsRepo() {
            return new PositionsRepo(applicationComponentImpl.positionsApi());
        }

        /**
         * Builds its own InstrumentRepo. In case 26 the search view model therefore holds one
         * InstrumentRepo directly and another inside this interactor.
         */
        public final RecentSearchesInteractor recentSearchesInteractor() {
            return new RecentSearchesInteractor(recentSearchesRepo(), instrumentRepo());
        }

        public final RecentSearchesRepo recentSearchesRepo() {
            return new RecentSearchesRepo(applicationComponentImpl.appDataStore());
        }

        public final AccountStatementInteractor accountStatementInteractor() {
            // Uses the application scope, the IO dispatcher and the shared notifier, together with
            // a new AccountStatementRepo.
            return new AccountStatementInteractor(
                    (CoroutineScope) applicationComponentImpl.applicationScopeProvider.get(),
                    applicationComponentImpl.applicationModule.provideContext(), accountStatementRepo(),
                    (Notifier) applicationComponentImpl.appNotificationChannelProvider.get(),
                    Dispatchers.getIO());
        }

        public final AccountStatementRepo accountStatementRepo() {
            return new AccountStatementRepo(applicationComponentImpl.accountStatementApi());
        }

        public final ChartsRepo chartsRepo() {
            return new ChartsRepo(applicationComponentImpl.chartsApi());
        }

        public final ExternalLinksInteractor externalLinksInteractor() {
            // Each ExternalLinksInteractor gets its own links API and the analytics from
            // authFlowCoordinatorModule. Cases 10, 31 and 32 use it.
            return new ExternalLinksInteractor(applicationComponentImpl.externalLinksApi(),
                    applicationComponentImpl.authFlowCoordinatorModule.provideAnalytics());
        }

        public final FavouritesRepo favouritesRepo() {
            return new FavouritesRepo(applicationComponentImpl.favouritesApi());
        }

        /**
         * Fetches its own CurrentAccountInteractor from the plain id-11 provider, separate from
         * the one case 8 passes directly.
         */
        public final HistoryInteractor historyInteractor() {
            return new HistoryInteractor(historyRepo(),
                    (CurrentAccountInteractor) applicationComponentImpl.currentAccountInteractorProvider.get());
        }

        public final HistoryRepo historyRepo() {
            return new HistoryRepo(applicationComponentImpl.historyApi());
        }

        /**
         * The ids mostly follow alphabetical order, but the onboard and settings pairs are
         * swapped: the view model takes 16 or 29 and its helper 17 or 30. A provider's id must
         * match the case that builds its type, not its position here.
         */
        public final void initialize(SavedStateHandle handle, ViewModelLifecycle lifecycle) {
            accountStatementViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
            accountToolbarViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
            accountsViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
            biometricPromptViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
            biometricSetupViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
            cashBalancesViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
            createCashOrderViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
            debugViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
            historyViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
            lastUserLoginViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
            loginViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
            menuViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
            modifyCashOrderViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
            netOrdersViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);
            netPositionsViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 14);
            newsListViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 15);
            // Id 17 is the resolver and id 16 below is the view model, which matches cases 16 and
            // 17 in the switch.
            onboardStepResolverProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 17);
            onboardViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 16);
            ordersViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 18);
            passcodeChangeViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 19);
            passcodeCreateViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 20);
            passcodeEnterViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 21);
            portfolioViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 22);
            positionsViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 23);
            profileDeletionViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 24);
            pushNotificationPermissionViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 25);
            searchViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 26);
            serverAddViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 27);
            serverSelectViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 28);
            // Id 30 is the SettingsRepo and id 29 below is SettingsViewModel, matching cases 29
            // and 30.
            settingsRepoProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 30);
            settingsViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 29);
            signupViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 31);
            splashViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 32);
            themeSwitcherViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 33);
            webLoginViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 34);
            webViewViewModelProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 35);
        }

        /**
         * Sets the view scope from the error-message provider and the view job from the
         * environment reporter, in that order, and returns the same model so a case can return the
         * call's result. The other injectMembers overloads for view models use these same two
         * calls.
         */
        public final AccountStatementViewModel injectMembers(AccountStatementViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        /**
         * Keys are fully qualified class names written as string literals, so moving or renaming a
         * view model class needs the matching string changed here. 34 entries follow, equal to the
         * 34 passed to MapBuilder.newMapBuilder and to the 34 keys in ActivityComponentImpl.b().
         * onboardStepResolverProvider and settingsRepoProvider are not in the map.
         */
        @Override
        public Map a() {
            // Each put stores the provider itself, not a view model, so a view model is built only
            // when the factory calls get() for that key.
            return MapBuilder.newMapBuilder(34)
                    .put("com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel",
                    accountStatementViewModelProvider).put("com.fenvetro.aurora.mobile.android.presentation.account_toolbar.AccountToolbarViewModel", accountToolbarViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.accounts.AccountsViewModel", accountsViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.biometric_prompt.BiometricPromptViewModel", biometricPromptViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.biometric_setup.BiometricSetupViewModel", biometricSetupViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.cash_balances.CashBalancesViewModel", cashBalancesViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel",
                    createCashOrderViewModelProvider).put("com.fenvetro.aurora.mobile.android.presentation.debug.DebugViewModel", debugViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.history.HistoryViewModel", historyViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.last_user.LastUserLoginViewModel", lastUserLoginViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel", loginViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.menu.MenuViewModel", menuViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel",
                    modifyCashOrderViewModelProvider).put("com.fenvetro.aurora.mobile.android.presentation.orders.net_orders.NetOrdersViewModel", netOrdersViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.positions.net_positions.NetPositionsViewModel",
                    netPositionsViewModelProvider).put("com.fenvetro.aurora.mobile.android.presentation.news.NewsListViewModel", newsListViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.navigation.graphs.OnboardViewModel", onboardViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.orders.orders.OrdersViewModel", ordersViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.passcode_change.PasscodeChangeViewModel", passcodeChangeViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.passcode_create.PasscodeCreateViewModel", passcodeCreateViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.passcode_enter.PasscodeEnterViewModel", passcodeEnterViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.portfolio.PortfolioViewModel", portfolioViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.positions.positions.PositionsViewModel", positionsViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.profile_deletion.ProfileDeletionViewModel", profileDeletionViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.push_notification_permissions.PushNotificationPermissionViewModel",
                    pushNotificationPermissionViewModelProvider).put("com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel", searchViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.server_add_dialog.ServerAddViewModel", serverAddViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.server_select_dialog.ServerSelectViewModel",
                    serverSelectViewModelProvider).put("com.fenvetro.aurora.mobile.android.presentation.settings.SettingsViewModel", settingsViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.signup.SignupViewModel", signupViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.splash.SplashViewModel", splashViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.theme_switcher.ThemeSwitcherViewModel", themeSwitcherViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel", webLoginViewModelProvider)
                    .put("com.fenvetro.aurora.mobile.android.presentation.webview.WebViewViewModel", webViewViewModelProvider).build();
        }

        /**
         * A view model gets an injectMembers overload only if its switch case calls one. Cases 3,
         * 4, 7, 9, 16, 24 and 25 return new objects directly and have no overload.
         */
        public final AccountToolbarViewModel injectMembers(AccountToolbarViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        public final AccountsViewModel injectMembers(AccountsViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        public final CashBalancesViewModel injectMembers(CashBalancesViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        public final CreateCashOrderViewModel injectMembers(CreateCashOrderViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        public final HistoryViewModel injectMembers(HistoryViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        /**
         * Case 10 passes the LoginViewModelFactory result through this overload, so the factory
         * must return a LoginViewModel.
         */
        public final LoginViewModel injectMembers(LoginViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        public final MenuViewModel injectMembers(MenuViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        public final ModifyCashOrderViewModel injectMembers(ModifyCashOrderViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        public final NetOrdersViewModel injectMembers(NetOrdersViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        public final NetPositionsViewModel injectMembers(NetPositionsViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        public final NewsListViewModel injectMembers(NewsListViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        public final OrdersViewModel injectMembers(OrdersViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        public final PasscodeChangeViewModel injectMembers(PasscodeChangeViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        public final PasscodeCreateViewModel injectMembers(PasscodeCreateViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        public final PasscodeEnterViewModel injectMembers(PasscodeEnterViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        /**
         * Case 22 routes PortfolioViewModelFactory's result here, so that factory must return a
         * PortfolioViewModel.
         */
        public final PortfolioViewModel injectMembers(PortfolioViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        public final PositionsViewModel injectMembers(PositionsViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        public final SearchViewModel injectMembers(SearchViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        public final ServerAddViewModel injectMembers(ServerAddViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        /**
         * Case 28's ServerSelectFactory result is injected here, so it must be a
         * ServerSelectViewModel.
         */
        public final ServerSelectViewModel injectMembers(ServerSelectViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        public final SettingsViewModel injectMembers(SettingsViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        public final SignupViewModel injectMembers(SignupViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        public final SplashViewModel injectMembers(SplashViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        public final ThemeSwitcherViewModel injectMembers(ThemeSwitcherViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        public final WebLoginViewModel injectMembers(WebLoginViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        /**
         * Case 35's WebViewModule result is passed here, so it must be a WebViewViewModel.
         */
        public final WebViewViewModel injectMembers(WebViewViewModel model) {
            ScreenViewModelBinder.setViewScope(model,(ErrorMessageProvider) applicationComponentImpl.errorReporterProvider.get());
            ScreenViewModelBinder.setViewJob(model,ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            return model;
        }

        /**
         * The parents are stored before initialize(), which creates providers that keep this
         * component's references.
         */
        public ViewModelComponentImpl(ApplicationComponentImpl applicationComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle handle, ViewModelLifecycle lifecycle) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            initialize(handle, lifecycle);
        }

        // Creates the view model (or view model dependency) selected by id.
        public static final class SwitchingProvider implements ModuleDefinition {
            public final ApplicationComponentImpl applicationComponentImpl;
            public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
            /**
             * Cases read both the application component and this view-model component, for example
             * vm.settingsRepoProvider and vm.instrumentRepo().
             */
            public final ViewModelComponentImpl viewModelComponentImpl;
            public final int id;

            public SwitchingProvider(ApplicationComponentImpl applicationComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl,
                    ViewModelComponentImpl viewModelComponentImpl, int id) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.viewModelComponentImpl = viewModelComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                ApplicationComponentImpl app = applicationComponentImpl;
                ViewModelComponentImpl vm = viewModelComponentImpl;
                // Ids 0 to 35 are all handled; any other id throws AssertionError.
                switch (id) {
                    case 0:
                        // Receives a new CurrentAccountInteractor and a new AccountsRepo, since
                        // both application providers are plain.
                        return vm.injectMembers(
                                new AccountStatementViewModel((CurrentAccountInteractor) app.currentAccountInteractorProvider.get(),
                                (AccountsRepo) app.accountsRepoProvider.get(), vm.accountStatementInteractor(),
                                (Notifier) app.appNotificationChannelProvider.get()));
                    case 1:
                        // Takes the current account interactor and analytics.
                        return vm.injectMembers(new AccountToolbarViewModel(
                                (CurrentAccountInteractor) app.currentAccountInteractorProvider.get(),
                                app.authFlowCoordinatorModule.provideAnalytics()));
                    case 2:
                        // The same AccountsRepo type as case 0, but a separate instance built by
                        // its own get().
                        return vm.injectMembers(
                                new AccountsViewModel((AccountsRepo) app.accountsRepoProvider.get(),
                                (CurrentAccountInteractor) app.currentAccountInteractorProvider.get(),
                                app.authFlowCoordinatorModule.provideAnalytics()));
                    case 3:
                        // Constructed with new, so it skips injectMembers. The biometric
                        // interactor goes in through DoubleCheck.lazy rather than as an instance.
                        return new BiometricPromptViewModel((CurrentUserInteractor) app.currentUserInteractorProvider.get(),
                                DoubleCheck.lazy(app.biometricInteractorProvider),
                                app.authFlowCoordinatorModule.provideAnalytics());
                    case 4:
                        // Gets a BiometricInteractor instance now, unlike case 3, which defers it,
                        // and skips injectMembers.
                        return new BiometricSetupViewModel((BiometricInteractor) app.biometricInteractorProvider.get(),
                                (Notifier) app.appNotificationChannelProvider.get());
                    case 5:
                        // Built only from a new AccountsRepo, then injected.
                        return vm.injectMembers(
                                new CashBalancesViewModel((AccountsRepo) app.accountsRepoProvider.get()));
                    case 6:
                        // Combines a new InstrumentRepo and a new OrderEntryRepo with the shared
                        // notifier.
                        return vm.injectMembers(new CreateCashOrderViewModel(vm.instrumentRepo(),
                                vm.orderEntryRepo(), (Notifier) app.appNotificationChannelProvider.get()));
                    case 7:
                        // Not injected. It reads env, feature flags and the connection context
                        // returned by connectedListener().
                        return new DebugViewModel(app.envInteractor(), (FeatureFlags) app.loginSettingsProvider.get(),
                                app.connectedListener());
                    case 8:
                        // Case 8 builds two CurrentAccountInteractor objects: one passed directly
                        // and one inside historyInteractor().
                        return vm.injectMembers(
                                new HistoryViewModel((CurrentAccountInteractor) app.currentAccountInteractorProvider.get(),
                                vm.historyInteractor(), (Notifier) app.appNotificationChannelProvider.get()));
                    case 9:
                        // Obtains a LoginInteractor through case 9 now and skips injectMembers.
                        return new LastUserLoginViewModel((LoginInteractor) app.loginInteractorProvider.get(),
                                (Notifier) app.appNotificationChannelProvider.get(),
                                app.authFlowCoordinatorModule.provideAnalytics(), app.connectedListener());
                    case 10:
                        // Built through LoginViewModelFactory. The biometric interactor is
                        // deferred with DoubleCheck.lazy, so case 23 runs only when the view model
                        // first asks.
                        return vm.injectMembers(
                                LoginViewModelFactory.createLoginViewModel((FeatureFlags) app.loginSettingsProvider.get(),
                                (LoginInteractor) app.loginInteractorProvider.get(), vm.externalLinksInteractor(),
                                DoubleCheck.lazy(app.biometricInteractorProvider), app.envInteractor(),
                                (Notifier) app.appNotificationChannelProvider.get(),
                                app.authFlowCoordinatorModule.provideAnalytics(), app.connectedListener()));
                    case 11:
                        // Passes a new UserRepo from the application component together with the
                        // current user and analytics.
                        return vm.injectMembers(new MenuViewModel(
                                (CurrentUserInteractor) app.currentUserInteractorProvider.get(), app.userRepo(),
                                app.authFlowCoordinatorModule.provideAnalytics()));
                    case 12:
                        // Combines a new OrderEntryRepo, OrdersRepo and ChartsRepo, each over its
                        // own ApiFactory.
                        return vm.injectMembers(new ModifyCashOrderViewModel(vm.orderEntryRepo(),
                                app.ordersRepo(), vm.chartsRepo(), (Notifier) app.appNotificationChannelProvider.get()));
                    case 13:
                        // Built through NetOrdersViewModelFactory and then injected.
                        return vm.injectMembers(NetOrdersViewModelFactory.createNetOrdersViewModel(app.ordersRepo(),
                                (CurrentAccountInteractor) app.currentAccountInteractorProvider.get(),
                                (Notifier) app.appNotificationChannelProvider.get(),
                                app.authFlowCoordinatorModule.provideAnalytics()));
                    case 14:
                        // Uses a new PositionsRepo; case 23 builds the same dependencies for
                        // PositionsViewModel.
                        return vm.injectMembers(new NetPositionsViewModel(vm.positionsRepo(),
                                (CurrentAccountInteractor) app.currentAccountInteractorProvider.get(),
                                (Notifier) app.appNotificationChannelProvider.get(),
                                app.authFlowCoordinatorModule.provideAnalytics()));
                    case 15:
                        // NewsListViewModelFactory receives only the news repo.
                        return vm.injectMembers(NewsListViewModelFactory.createNewsListViewModel(vm.newsRepo()));
                    case 16:
                        // The step resolver comes from id 17 through DoubleCheck.lazy. Each get() on
                        // onboardStepResolverProvider constructs a new OnboardStepResolver.
                        return new OnboardViewModel(DoubleCheck.lazy(vm.onboardStepResolverProvider),
                                app.authFlowCoordinatorModule.provideAnalytics());
                    case 17:
                        // Each resolver builds its own passcode and biometric interactors and
                        // security preferences, since ids 23 and 24 are plain.
                        return new OnboardStepResolver((PasscodeInteractor) app.passcodeInteractorProvider.get(),
                                (BiometricInteractor) app.biometricInteractorProvider.get(), app.securityPreferences(),
                                (FeatureFlags) app.loginSettingsProvider.get());
                    case 18:
                        // Builds a new OrdersRepo and CurrentAccountInteractor for each view
                        // model.
                        return vm.injectMembers(new OrdersViewModel(app.ordersRepo(),
                                (CurrentAccountInteractor) app.currentAccountInteractorProvider.get(),
                                (Notifier) app.appNotificationChannelProvider.get(),
                                app.authFlowCoordinatorModule.provideAnalytics()));
                    case 19:
                        // The LogoutInteractor builds its own PasscodeInteractor, so this view
                        // model ends up with two separate PasscodeInteractor objects.
                        return vm.injectMembers(new PasscodeChangeViewModel(
                                (PasscodeInteractor) app.passcodeInteractorProvider.get(),
                                (LogoutInteractor) app.logoutInteractorProvider.get(),
                                app.authFlowCoordinatorModule.provideAnalytics()));
                    case 20:
                        // Needs only a PasscodeInteractor and analytics.
                        return vm.injectMembers(new PasscodeCreateViewModel(
                                (PasscodeInteractor) app.passcodeInteractorProvider.get(),
                                app.authFlowCoordinatorModule.provideAnalytics()));
                    case 21:
                        // Gets new passcode and biometric interactors together with the notifier.
                        return vm.injectMembers(new PasscodeEnterViewModel(
                                (PasscodeInteractor) app.passcodeInteractorProvider.get(),
                                (BiometricInteractor) app.biometricInteractorProvider.get(),
                                (Notifier) app.appNotificationChannelProvider.get(),
                                app.authFlowCoordinatorModule.provideAnalytics()));
                    case 22:
                        // Built through PortfolioViewModelFactory with a new PortfolioRepo.
                        return vm.injectMembers(PortfolioViewModelFactory.createPortfolioViewModel(vm.portfolioRepo(),
                                (CurrentAccountInteractor) app.currentAccountInteractorProvider.get(),
                                app.authFlowCoordinatorModule.provideAnalytics()));
                    case 23:
                        // Same argument shape as case 14, with PositionsViewModel in place of the
                        // net view.
                        return vm.injectMembers(new PositionsViewModel(vm.positionsRepo(),
                                (CurrentAccountInteractor) app.currentAccountInteractorProvider.get(),
                                (Notifier) app.appNotificationChannelProvider.get(),
                                app.authFlowCoordinatorModule.provideAnalytics()));
                    case 24:
                        // Not injected. It needs the user repo, the notifier and analytics.
                        return new ProfileDeletionViewModel(app.userRepo(),
                                (Notifier) app.appNotificationChannelProvider.get(),
                                app.authFlowCoordinatorModule.provideAnalytics());
                    case 25:
                        // Not injected. It receives only the permission storage.
                        return new PushNotificationPermissionViewModel(vm.pushPermissionStorage());
                    case 26:
                        // Receives two InstrumentRepo objects in total: one directly and one
                        // inside the recent-searches interactor.
                        return vm.injectMembers(new SearchViewModel(vm.instrumentRepo(),
                                vm.recentSearchesInteractor(), vm.favouritesRepo(),
                                app.authFlowCoordinatorModule.provideAnalytics(),
                                (Notifier) app.appNotificationChannelProvider.get()));
                    case 27:
                        // Takes a new EnvInteractor and the shared notifier.
                        return vm.injectMembers(new ServerAddViewModel(app.envInteractor(),
                                (Notifier) app.appNotificationChannelProvider.get()));
                    case 28:
                        // ServerSelectFactory receives only a new EnvInteractor.
                        return vm.injectMembers(ServerSelectFactory.createViewModel(app.envInteractor()));
                    case 29:
                        // Two SettingsRepo objects are built here, one from id 30 and one inside
                        // oneClickTradingInteractor(). The LogoutInteractor also creates biometric
                        // and passcode interactors separate from the ones passed first.
                        return vm.injectMembers(new SettingsViewModel(
                                (BiometricInteractor) app.biometricInteractorProvider.get(),
                                (PasscodeInteractor) app.passcodeInteractorProvider.get(),
                                (SettingsRepo) vm.settingsRepoProvider.get(), vm.oneClickTradingInteractor(),
                                (LogoutInteractor) app.logoutInteractorProvider.get(), app.userRepo(),
                                app.authFlowCoordinatorModule.provideAnalytics(),
                                (Notifier) app.appNotificationChannelProvider.get()));
                    case 30:
                        // Returned unwrapped, so cases 29, 33 and 35 and the one-click interactor
                        // each call get() and receive a new repo.
                        return new SettingsRepo(app.appDataStore());
                    case 31:
                        // Uses a new ExternalLinksInteractor, the feature flags and the notifier.
                        return vm.injectMembers(new SignupViewModel(vm.externalLinksInteractor(),
                                (FeatureFlags) app.loginSettingsProvider.get(),
                                (Notifier) app.appNotificationChannelProvider.get(),
                                app.authFlowCoordinatorModule.provideAnalytics()));
                    // Until the splash view model calls get() on those Lazy wrappers, cases 24 and
                    // 9 do not run, so their DataStore and Koin lookups wait until then.
                    case 32:
                        // PasscodeInteractor and LoginInteractor are passed through DoubleCheck.lazy rather
                        // than as instances. All other arguments are built at this point.
                        return vm.injectMembers(new SplashViewModel(
                                (CurrentUserInteractor) app.currentUserInteractorProvider.get(),
                                DoubleCheck.lazy(app.passcodeInteractorProvider), vm.externalLinksInteractor(),
                                (FeatureFlags) app.loginSettingsProvider.get(),
                                app.authFlowCoordinatorModule.provideAnalytics(), app.connectedListener(),
                                DoubleCheck.lazy(app.loginInteractorProvider)));
                    case 33:
                        // Gets a SettingsRepo instance from id 30 and analytics.
                        return vm.injectMembers(new ThemeSwitcherViewModel(
                                (SettingsRepo) vm.settingsRepoProvider.get(),
                                app.authFlowCoordinatorModule.provideAnalytics()));
                    case 34:
                        // Receives vm.settingsRepoProvider as a provider rather than a repo, so
                        // WebLoginViewModel creates a SettingsRepo only when it calls get().
                        return vm.injectMembers(new WebLoginViewModel(
                                (LoginInteractor) app.loginInteractorProvider.get(), app.connectedListener(),
                                vm.settingsRepoProvider, (CurrentUserInteractor) app.currentUserInteractorProvider.get()));
                    case 35:
                        // WebViewModule builds the view model from feature flags and a new
                        // SettingsRepo.
                        return vm.injectMembers(WebViewModule.createWebViewViewModel(
                                (FeatureFlags) app.loginSettingsProvider.get(),
                                (SettingsRepo) vm.settingsRepoProvider.get()));
                    default:
                        // Carries the unknown id in the AssertionError.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Created by ActivityBuilder.build(). It injects RootActivity and creates the builders for
     * views, fragments and view models, passing itself and its parents down.
     */
    public static final class ActivityComponentImpl extends AppActivityComponent {
        /**
         * Plain id-0 provider: each get() builds a new SettingsRepo. RootActivity receives the
         * provider object, and fragments and coordinators receive instances.
         */
        public ModuleDefinition settingsRepoProvider;
        public final ActivityComponentImpl activityComponentImpl = this;
        public final ApplicationComponentImpl applicationComponentImpl;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory a() {
            // Each call builds a new ViewModelBuilder. The factory receives the key set from b()
            // with it, so view models are looked up by the same strings that
            // ViewModelComponentImpl.a() uses.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(b(), new ViewModelBuilder(applicationComponentImpl, activityRetainedComponentImpl));
        }

        /**
         * 34 keys, one for each view model in ViewModelComponentImpl.a(). A view model added or
         * removed there needs its key added or removed here as well, with the count passed to
         * SetBuilder.newSetBuilder kept equal.
         */
        @Override
        public Set b() {
            // Two entries come from method calls, ScreenClassNames and PortfolioViewModelNames,
            // instead of literals. The strings they return must equal the cash-balances and
            // portfolio keys in ViewModelComponentImpl.a() for those view models to be found.
            return SetBuilder.newSetBuilder(34).add("com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel").add("com.fenvetro.aurora.mobile.android.presentation.account_toolbar.AccountToolbarViewModel")
                    .add("com.fenvetro.aurora.mobile.android.presentation.accounts.AccountsViewModel").add("com.fenvetro.aurora.mobile.android.presentation.biometric_prompt.BiometricPromptViewModel")
                    .add("com.fenvetro.aurora.mobile.android.presentation.biometric_setup.BiometricSetupViewModel").add(ScreenClassNames.getCashBalancesViewModelName())
                    .add("com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel").add("com.fenvetro.aurora.mobile.android.presentation.debug.DebugViewModel")
                    .add("com.fenvetro.aurora.mobile.android.presentation.history.HistoryViewModel").add("com.fenvetro.aurora.mobile.android.presentation.last_user.LastUserLoginViewModel")
                    .add("com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel").add("com.fenvetro.aurora.mobile.android.presentation.menu.MenuViewModel")
                    .add("com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel").add("com.fenvetro.aurora.mobile.android.presentation.orders.net_orders.NetOrdersViewModel")
                    .add("com.fenvetro.aurora.mobile.android.presentation.positions.net_positions.NetPositionsViewModel").add("com.fenvetro.aurora.mobile.android.presentation.news.NewsListViewModel")
                    .add("com.fenvetro.aurora.mobile.android.navigation.graphs.OnboardViewModel").add("com.fenvetro.aurora.mobile.android.presentation.orders.orders.OrdersViewModel")
                    .add("com.fenvetro.aurora.mobile.android.presentation.passcode_change.PasscodeChangeViewModel").add("com.fenvetro.aurora.mobile.android.presentation.passcode_create.PasscodeCreateViewModel")
                    .add("com.fenvetro.aurora.mobile.android.presentation.passcode_enter.PasscodeEnterViewModel").add(PortfolioViewModelNames.getViewModelClassName())
                    .add("com.fenvetro.aurora.mobile.android.presentation.positions.positions.PositionsViewModel").add("com.fenvetro.aurora.mobile.android.presentation.profile_deletion.ProfileDeletionViewModel")
                    .add("com.fenvetro.aurora.mobile.android.presentation.push_notification_permissions.PushNotificationPermissionViewModel").add("com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel")
                    .add("com.fenvetro.aurora.mobile.android.presentation.server_add_dialog.ServerAddViewModel").add("com.fenvetro.aurora.mobile.android.presentation.server_select_dialog.ServerSelectViewModel")
                    .add("com.fenvetro.aurora.mobile.android.presentation.settings.SettingsViewModel").add("com.fenvetro.aurora.mobile.android.presentation.signup.SignupViewModel")
                    .add("com.fenvetro.aurora.mobile.android.presentation.splash.SplashViewModel").add("com.fenvetro.aurora.mobile.android.presentation.theme_switcher.ThemeSwitcherViewModel")
                    .add("com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel").add("com.fenvetro.aurora.mobile.android.presentation.webview.WebViewViewModel").build();
        }

        @Override
        public void injectRootActivity(RootActivity activity) {
            // RootActivity is filled only through injectMembers(RootActivity).
            injectMembers(activity);
        }

        @Override
        public ViewComponentBuilder d() {
            // Each call gives a new ViewBuilder bound to this activity component.
            return new ViewBuilder(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
        }

        @Override
        public ViewModelComponentBuilder e() {
            // Returns a separate builder from the one a() passes to the factory.
            return new ViewModelBuilder(applicationComponentImpl, activityRetainedComponentImpl);
        }

        @Override
        public FragmentComponentBuilder f() {
            // Each call gives a new FragmentBuilder carrying this activity component, whose
            // settingsRepoProvider fragments read.
            return new FragmentBuilder(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
        }

        public final void initialize(Activity activity) {
            // The only provider of this scope uses id 0, the one id its SwitchingProvider accepts.
            settingsRepoProvider = new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl,
                    activityComponentImpl, 0);
        }

        /**
         * Asks appNotificationChannelProvider twice, once as NotificationSink and once as
         * Notifier. Building the transport observer also builds the connection context if it does
         * not exist yet.
         */
        public final RootActivity injectMembers(RootActivity activity) {
            activity.setAnalytics(applicationComponentImpl.authFlowCoordinatorModule.provideAnalytics());
            activity.setNotificationChannel((NotificationSink) applicationComponentImpl.appNotificationChannelProvider.get());
            activity.setSettingsRepo(settingsRepoProvider);
            activity.setUser((CurrentUserInteractor) applicationComponentImpl.currentUserInteractorProvider.get());
            activity.setAuthStateAware(applicationComponentImpl.logoutListener());
            activity.setTransportLifecycleObserver((TransportLifecycleObserver) applicationComponentImpl.transportLifecycleObserverProvider.get());
            activity.setNotifier((Notifier) applicationComponentImpl.appNotificationChannelProvider.get());
            activity.setThemeDelegate(ReporterProvider.getReporter(applicationComponentImpl.environmentModule));
            activity.setLogoutWatcherInteractor((LogoutWatcherInteractor) applicationComponentImpl.logoutWatcherInteractorProvider.get());
            return activity;
        }

        public ActivityComponentImpl(ApplicationComponentImpl applicationComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            // The parents are stored before initialize(), so the settings provider holds both
            // references from the start.
            initialize(activity);
        }

        public static final class SwitchingProvider implements ModuleDefinition {
            public final ApplicationComponentImpl applicationComponentImpl;
            public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
            public final ActivityComponentImpl activityComponentImpl;
            public final int id;

            public SwitchingProvider(ApplicationComponentImpl applicationComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl,
                    ActivityComponentImpl activityComponentImpl, int id) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.activityComponentImpl = activityComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // Any id other than 0 throws AssertionError.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                // Each call wraps appDataStore() in a new SettingsRepo.
                return new SettingsRepo(applicationComponentImpl.appDataStore());
            }
        }
    }

    /**
     * Created by ViewBuilder.build(). Its only injection target here is StudiesListView, which
     * receives the shared notifier.
     */
    public static final class ViewComponentImpl extends AppViewComponent {
        public final ViewComponentImpl viewComponentImpl = this;
        public final ApplicationComponentImpl applicationComponentImpl;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        public final ActivityComponentImpl activityComponentImpl;

        @Override
        public void injectStudiesListView(StudiesListView view) {
            injectMembers(view);
        }

        /**
         * Sets one field and returns the view so the call can be used as an expression.
         */
        public final StudiesListView injectMembers(StudiesListView view) {
            view.setNotifier((Notifier) applicationComponentImpl.appNotificationChannelProvider.get());
            return view;
        }

        public ViewComponentImpl(ApplicationComponentImpl applicationComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl, View view) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }
    }

    /**
     * Created by FragmentBuilder.build(). Each inject* override passes its argument to the
     * matching injectMembers overload, which reads application providers or the activity's
     * settingsRepoProvider.
     */
    public static final class FragmentComponentImpl extends AppFragmentComponent {
        public final FragmentComponentImpl fragmentComponentImpl = this;
        public final ApplicationComponentImpl applicationComponentImpl;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        public final ActivityComponentImpl activityComponentImpl;

        /**
         * The fragment receives only the notifier.
         */
        public final AddInstrumentFragment injectMembers(AddInstrumentFragment fragment) {
            fragment.setNotifier((Notifier) applicationComponentImpl.appNotificationChannelProvider.get());
            return fragment;
        }

        public final ChartFragment injectMembers(ChartFragment fragment) {
            fragment.setNotifier((Notifier) applicationComponentImpl.appNotificationChannelProvider.get());
            return fragment;
        }

        /**
         * Each call to activityComponentImpl.settingsRepoProvider.get() builds a new SettingsRepo,
         * so each fragment has its own repo.
         */
        public final HomeFragment injectMembers(HomeFragment fragment) {
            fragment.setSettingsRepo((SettingsRepo) activityComponentImpl.settingsRepoProvider.get());
            fragment.setNotifier((Notifier) applicationComponentImpl.appNotificationChannelProvider.get());
            return fragment;
        }

        /**
         * The push-permission setter receives a new ApiFactory from the plain apiProvider, and the
         * channel is cast to the concrete AppNotificationChannel class.
         */
        public final MainFragment injectMembers(MainFragment fragment) {
            fragment.setAnalytics(applicationComponentImpl.authFlowCoordinatorModule.provideAnalytics());
            fragment.setSettingsRepo((SettingsRepo) activityComponentImpl.settingsRepoProvider.get());
            fragment.setAppConfig((FeatureFlags) applicationComponentImpl.loginSettingsProvider.get());
            fragment.setPushPermissions((ApiFactory) applicationComponentImpl.apiProvider.get());
            fragment.setNotificationChannel((AppNotificationChannel) applicationComponentImpl.appNotificationChannelProvider.get());
            return fragment;
        }

        /**
         * Sets a new SettingsRepo, analytics and the notifier, in that order.
         */
        public final MenuFragment injectMembers(MenuFragment fragment) {
            fragment.setSettingsRepo((SettingsRepo) activityComponentImpl.settingsRepoProvider.get());
            fragment.setAnalytics(applicationComponentImpl.authFlowCoordinatorModule.provideAnalytics());
            fragment.setNotifier((Notifier) applicationComponentImpl.appNotificationChannelProvider.get());
            return fragment;
        }

        public final NetPositionDetailsFragment injectMembers(NetPositionDetailsFragment fragment) {
            fragment.setNotifier((Notifier) applicationComponentImpl.appNotificationChannelProvider.get());
            return fragment;
        }

        public final OcoOrderDetailsFragment injectMembers(OcoOrderDetailsFragment fragment) {
            fragment.setNotifier((Notifier) applicationComponentImpl.appNotificationChannelProvider.get());
            return fragment;
        }

        public final OrderCancelConfirmationDialog injectMembers(OrderCancelConfirmationDialog dialog) {
            dialog.setNotifier((Notifier) applicationComponentImpl.appNotificationChannelProvider.get());
            return dialog;
        }

        public final OrderEditorFragment injectMembers(OrderEditorFragment fragment) {
            fragment.setNotifier((Notifier) applicationComponentImpl.appNotificationChannelProvider.get());
            return fragment;
        }

        /**
         * PortfolioFragment receives only analytics.
         */
        public final PortfolioFragment injectMembers(PortfolioFragment fragment) {
            fragment.setAnalytics(applicationComponentImpl.authFlowCoordinatorModule.provideAnalytics());
            return fragment;
        }

        public final PositionCloseByFragment injectMembers(PositionCloseByFragment fragment) {
            fragment.setNotifier((Notifier) applicationComponentImpl.appNotificationChannelProvider.get());
            return fragment;
        }

        public final PositionCloseConfirmationDialog injectMembers(PositionCloseConfirmationDialog dialog) {
            dialog.setNotifier((Notifier) applicationComponentImpl.appNotificationChannelProvider.get());
            return dialog;
        }

        /**
         * The coordinator receives its own ApiFactory and the notifier.
         */
        public final QuoteDetailsFlowCoordinatorImpl injectMembers(QuoteDetailsFlowCoordinatorImpl impl) {
            impl.setApiFactory((ApiFactory) applicationComponentImpl.apiProvider.get());
            impl.setNotifier((Notifier) applicationComponentImpl.appNotificationChannelProvider.get());
            return impl;
        }

        /**
         * The coordinator receives a new SettingsRepo through setPrefs.
         */
        public final SearchCoordinator injectMembers(SearchCoordinator coordinator) {
            coordinator.setPrefs((SettingsRepo) activityComponentImpl.settingsRepoProvider.get());
            return coordinator;
        }

        /**
         * SearchFragment receives only analytics.
         */
        public final SearchFragment injectMembers(SearchFragment fragment) {
            fragment.setAnalytics(applicationComponentImpl.authFlowCoordinatorModule.provideAnalytics());
            return fragment;
        }

        public final SingleOrderDetailsFragment injectMembers(SingleOrderDetailsFragment fragment) {
            fragment.setNotifier((Notifier) applicationComponentImpl.appNotificationChannelProvider.get());
            return fragment;
        }

        /**
         * Sets analytics before the notifier.
         */
        public final StudiesListFragment injectMembers(StudiesListFragment fragment) {
            fragment.setAnalytics(applicationComponentImpl.authFlowCoordinatorModule.provideAnalytics());
            fragment.setNotifier((Notifier) applicationComponentImpl.appNotificationChannelProvider.get());
            return fragment;
        }

        /**
         * Receives a new ApiFactory, separate from the one QuoteDetailsFlowCoordinatorImpl gets.
         */
        public final TradingScreenFlowCoordinator injectMembers(TradingScreenFlowCoordinator coordinator) {
            coordinator.setApiFactory((ApiFactory) applicationComponentImpl.apiProvider.get());
            return coordinator;
        }

        /**
         * Receives a new SettingsRepo from the activity component's provider.
         */
        public final WatchlistFlowCoordinator injectMembers(WatchlistFlowCoordinator coordinator) {
            coordinator.setPrefs((SettingsRepo) activityComponentImpl.settingsRepoProvider.get());
            return coordinator;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory a() {
            // Delegates to the activity component, so fragment-scoped view models use the same key
            // set and view-model builder path as the activity's.
            return activityComponentImpl.a();
        }

        @Override
        public void injectMenuFragment(MenuFragment fragment) {
            // Each of the following inject overrides forwards to the injectMembers overload for
            // its argument type.
            injectMembers(fragment);
        }

        @Override
        public void injectQuoteDetailsFlowCoordinatorImpl(QuoteDetailsFlowCoordinatorImpl impl) {
            injectMembers(impl);
        }

        @Override
        public void injectOcoOrderDetailsFragment(OcoOrderDetailsFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectNetPositionDetailsFragment(NetPositionDetailsFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectWatchlistFlowCoordinator(WatchlistFlowCoordinator coordinator) {
            injectMembers(coordinator);
        }

        @Override
        public void injectAccountSelectorFragment(AccountSelectorFragment fragment) {
            injectMembers(fragment);
        }

        // @Override
        public void injectPortfolioCoordinator(PortfolioCoordinator coordinator) {}

        @Override
        public void injectChartFragment(ChartFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectStudiesListFragment(StudiesListFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectModifyCashOrderFragment(ModifyCashOrderFragment fragment) {}

        @Override
        public void injectOrderEditorFragment(OrderEditorFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectTradingScreenFlowCoordinator(TradingScreenFlowCoordinator coordinator) {
            injectMembers(coordinator);
        }

        @Override
        public void injectCreateCashOrderFragment(CreateCashOrderFragment fragment) {}

        @Override
        public void injectMainFragment(MainFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectPositionCloseByFragment(PositionCloseByFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectHomeFragment(HomeFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public ViewWithFragmentComponentBuilder r() {
            return new ViewWithFragmentBuilder(applicationComponentImpl, activityRetainedComponentImpl,
                    activityComponentImpl, fragmentComponentImpl);
        }

        @Override
        public void injectAddInstrumentFragment(AddInstrumentFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectSearchCoordinator(SearchCoordinator coordinator) {
            injectMembers(coordinator);
        }

        @Override
        public void injectSingleOrderDetailsFragment(SingleOrderDetailsFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectSearchFragment(SearchFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectPositionCloseConfirmationDialog(PositionCloseConfirmationDialog dialog) {
            injectMembers(dialog);
        }

        @Override
        public void injectOrderCancelConfirmationDialog(OrderCancelConfirmationDialog dialog) {
            injectMembers(dialog);
        }

        @Override
        public void injectPortfolioFragment(PortfolioFragment fragment) {
            injectMembers(fragment);
        }

        /**
         * The account selector receives only analytics.
         */
        public final AccountSelectorFragment injectMembers(AccountSelectorFragment fragment) {
            fragment.setAnalytics(applicationComponentImpl.authFlowCoordinatorModule.provideAnalytics());
            return fragment;
        }

        /**
         * Stores the three parent components; injection reads applicationComponentImpl and
         * activityComponentImpl.
         */
        public FragmentComponentImpl(ApplicationComponentImpl applicationComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl, Fragment fragment) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }
    }

    /**
     * Created by ViewWithFragmentBuilder.build(). It holds the four parent components and has no
     * injection methods in this class.
     */
    public static final class ViewWithFragmentComponentImpl extends AppViewWithFragmentComponent {
        public final ViewWithFragmentComponentImpl viewWithFragmentComponentImpl = this;
        public final ApplicationComponentImpl applicationComponentImpl;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        public final ActivityComponentImpl activityComponentImpl;
        public final FragmentComponentImpl fragmentComponentImpl;

        public ViewWithFragmentComponentImpl(ApplicationComponentImpl applicationComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl, View view) {
            // The parent references are stored in the same order the builder passes them.
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
            this.fragmentComponentImpl = fragmentComponentImpl;
        }
    }

    /**
     * service(Service) must be called before build(). build() passes the field to Preconditions.checkBuilderRequirement with
     * Service.class.
     */
    public static final class ServiceBuilder implements ServiceComponentBuilder {
        /**
         * Null until service(Service) is called.
         */
        public Service service;
        public final ApplicationComponentImpl applicationComponentImpl;

        @Override
        public AppServiceComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming Service if the field is
            // still null.
            Preconditions.checkBuilderRequirement(service, Service.class);
            // Each build() creates a new FirebaseServiceComponentImpl on the same application
            // component.
            return new FirebaseServiceComponentImpl(applicationComponentImpl, service);
        }

        @Override
        public ServiceBuilder service(Service service) {
            // checkNotNull throws NullPointerException here, so a null service fails at the setter
            // rather than in build().
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        public ServiceBuilder(ApplicationComponentImpl applicationComponentImpl) {
            // The application component is the only parent a service component needs.
            this.applicationComponentImpl = applicationComponentImpl;
        }
    }

    /**
     * Both savedStateHandle(SavedStateHandle) and viewModelLifecycle(ViewModelLifecycle) must be called before build(), which checks each field
     * through Preconditions.checkBuilderRequirement.
     */
    public static final class ViewModelBuilder implements ViewModelComponentBuilder {
        /**
         * These two fields start null and are set by their setters.
         */
        public SavedStateHandle savedStateHandle;
        public ViewModelLifecycle viewModelLifecycle;
        public final ApplicationComponentImpl applicationComponentImpl;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        @Override
        public AppViewModelComponent build() {
            // Both requirements are checked in order before any view-model component exists, so a
            // missing handle is reported before a missing lifecycle.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            // Each build() creates a new ViewModelComponentImpl, and with it 36 new providers.
            return new ViewModelComponentImpl(applicationComponentImpl, activityRetainedComponentImpl,
                    savedStateHandle, viewModelLifecycle);
        }

        @Override
        public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
            // A null handle throws NullPointerException at this point.
            savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            // A null lifecycle is rejected here in the same way.
            viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }

        public ViewModelBuilder(ApplicationComponentImpl applicationComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }
    }

    /**
     * view(View) must be called before build().
     */
    public static final class ViewBuilder implements ViewComponentBuilder {
        public View view;
        public final ApplicationComponentImpl applicationComponentImpl;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        public final ActivityComponentImpl activityComponentImpl;

        @Override
        public AppViewComponent build() {
            // A missing view throws IllegalStateException from checkBuilderRequirement.
            Preconditions.checkBuilderRequirement(view, View.class);
            // Each build() creates a separate ViewComponentImpl.
            return new ViewComponentImpl(applicationComponentImpl, activityRetainedComponentImpl,
                    activityComponentImpl, view);
        }

        @Override
        public ViewBuilder view(View view) {
            // Rejects null at once through checkNotNull.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public ViewBuilder(ApplicationComponentImpl applicationComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }
    }

    /**
     * view(View) must be called before build(). The fragment component comes from the constructor.
     */
    public static final class ViewWithFragmentBuilder implements ViewWithFragmentComponentBuilder {
        public View view;
        public final ApplicationComponentImpl applicationComponentImpl;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        public final ActivityComponentImpl activityComponentImpl;
        public final FragmentComponentImpl fragmentComponentImpl;

        @Override
        public AppViewWithFragmentComponent build() {
            // Same requirement check as ViewBuilder, but the result also carries the fragment
            // component.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentComponentImpl(applicationComponentImpl, activityRetainedComponentImpl,
                    activityComponentImpl, fragmentComponentImpl, view);
        }

        @Override
        public ViewWithFragmentBuilder view(View view) {
            // A null view throws NullPointerException here.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public ViewWithFragmentBuilder(ApplicationComponentImpl applicationComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
            this.fragmentComponentImpl = fragmentComponentImpl;
        }
    }

    /**
     * fragment(Fragment) must be called before build().
     */
    public static final class FragmentBuilder implements FragmentComponentBuilder {
        public Fragment fragment;
        public final ApplicationComponentImpl applicationComponentImpl;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        public final ActivityComponentImpl activityComponentImpl;

        @Override
        public AppFragmentComponent build() {
            // A missing fragment throws IllegalStateException before the component is created.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            // Each build() creates a separate FragmentComponentImpl.
            return new FragmentComponentImpl(applicationComponentImpl, activityRetainedComponentImpl,
                    activityComponentImpl, fragment);
        }

        @Override
        public FragmentBuilder fragment(Fragment fragment) {
            // Rejects null through checkNotNull.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        public FragmentBuilder(ApplicationComponentImpl applicationComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }
    }

    /**
     * activity(Activity) must be called before build().
     */
    public static final class ActivityBuilder implements ActivityComponentBuilder {
        public Activity activity;
        public final ApplicationComponentImpl applicationComponentImpl;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        @Override
        public ActivityBuilder activity(Activity activity) {
            // A null activity throws NullPointerException here.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public AppActivityComponent build() {
            // build() fails with IllegalStateException if activity(Activity) was not called.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activity);
        }

        public ActivityBuilder(ApplicationComponentImpl applicationComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }
    }

    /**
     * Needs no argument, so build() can be called at once and repeatedly; each call makes a new
     * ActivityRetainedComponentImpl.
     */
    public static final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
        public final ApplicationComponentImpl applicationComponentImpl;

        @Override
        public AppActivityRetainedComponent build() {
            // The new retained component runs initialize() in its constructor, so its lifecycle
            // provider is ready on return.
            return new ActivityRetainedComponentImpl(applicationComponentImpl);
        }

        public ActivityRetainedBuilder(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }
    }
}
