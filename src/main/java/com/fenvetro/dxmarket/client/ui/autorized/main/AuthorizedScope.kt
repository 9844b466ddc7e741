/*
 * Builds and holds the dependencies of one authorized session. create() takes the application
 * context, which must also be an AuthorizedScopeHost, and hands that host a new AuthorizedScope.
 * The client model, context, vendor factory, account observables and watchlist actions come from
 * InitialData through class delegation, while the selected account and watchlist preferences are
 * implemented here. Almost every other member is a lazy built on first access from the Hilt
 * application component. authFlow receives this scope and the logout callback, and its onPostLogin
 * reaches into c(), f() and authStateAware.
 */
package com.fenvetro.dxmarket.client.ui.autorized.main

import android.content.Context
import app.core.AccountObservables
import app.core.SelectedAccountModel
import app.core.ActivityProvider
import app.core.AllWatchlistModel
import app.core.AppSingletonComponent
import app.core.AppScope
import app.core.AuthStateProvider
import app.core.AuthorizedFlowModel
import app.core.AuthorizedScopeHost
import app.core.ClientModel
import app.core.HasAccountObservables
import app.core.HasClientModel
import app.core.HasContext
import app.core.HasSelectedAccountModel
import app.core.HasVendorFactory
import app.core.HasWatchlistModelActions
import app.core.HasWatchlistPreferences
import app.core.ScopeDependencies
import app.core.WatchlistModel
import app.core.WatchlistModelActions
import app.core.WatchlistModelObservables
import app.core.WatchlistsPreferences
import app.core.appScope
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.dxmarket.client.application.SelectedAccountModelImpl
import com.fenvetro.dxmarket.client.preferences.impl.WatchlistsPreferencesImpl
import com.fenvetro.dxmarket.client.transport.accounts.PipestoneAccountObservablesApi
import com.fenvetro.dxmarket.client.transport.watchlist.PipestoneAllWatchlistsApi
import com.fenvetro.dxmarket.client.transport.watchlist.PipestoneWatchlistModelActionsImpl
import com.fenvetro.dxmarket.client.transport.watchlist.PipestoneWatchlistModelObservablesImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.AllWatchlistModelImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.base.WatchlistModelImpl
import com.fenvetro.dxmarket.client.ui.message.EventManager
import com.fenvetro.dxmarket.client.ui.message.EventManagerImpl
import com.fenvetro.dxmarket.client.ui.message.EventMessageExchange
import dagger.hilt.android.EntryPointAccessors

class AuthorizedScope(
    initial: InitialData,
    onLoggedOut: () -> Unit
) : ScopeDependencies,
    HasSelectedAccountModel,
        HasClientModel by initial.hasClientModel,
    HasContext by initial.hasContext,
    HasVendorFactory by initial.hasVendorFactory,
    HasWatchlistModelActions by initial.hasWatchlistModelActions,
    HasWatchlistPreferences,
    HasAccountObservables by initial.hasAccountObservables
 {
    companion object {
        // Drops the current scope on the host and installs a new authorized one
        fun create(appCtx: Context) {
            // appScope is read from the context before the cast, and the same context must also
            // implement AuthorizedScopeHost or the cast throws ClassCastException.
            val appScope = appCtx.appScope
            (appCtx as AuthorizedScopeHost).let { act ->
                act.a()
                // The new scope's logout callback calls a() on the same host, which is the call
                // made just before the scope is installed.
                act.b(
                    AuthorizedScope(
                        initial = InitialData(
                            hasContext = appScope,
                            hasClientModel = ClientModelAdapter(appScope),
                            hasVendorFactory = appScope,
                            activityProvider = appScope.a()
                        ),
                        onLoggedOut = { act.a() }
                    )
                )
            }
        }
    }

     // Inputs taken from the app scope; the two lazy holders below are both derived from
     // hasClientModel.
     data class InitialData(
         val hasContext: HasContext,
         val hasClientModel: HasClientModel,
         val hasVendorFactory: HasVendorFactory,
         val activityProvider: ActivityProvider,
     ) {
         class AccountObservablesHolder(data: InitialData): HasAccountObservables {
             val accountObservablesApi: AccountObservables =
                 PipestoneAccountObservablesApi(data.hasClientModel.c().b())
         }

         /**
          * Though declared lazy, both holders are forced when AuthorizedScope is constructed,
          * because class delegation evaluates initial.hasAccountObservables and
          * initial.hasWatchlistModelActions once in the constructor.
          */
         val hasAccountObservables: HasAccountObservables by lazy { AccountObservablesHolder(this) }
         val hasWatchlistModelActions: HasWatchlistModelActions by lazy { WatchlistModelActionsHolder(this) }

         class WatchlistModelActionsHolder(data: InitialData): HasWatchlistModelActions {
             /**
              * Built once per holder from the client model's c().b(), so k() returns the same
              * actions instance on every call.
              */
             private val actions = PipestoneWatchlistModelActionsImpl(data.hasClientModel.c().b())

             override fun k(): WatchlistModelActions = actions

         }

     }

     class ClientModelAdapter(private val appScope: AppScope) : HasClientModel {
        /**
         * Reads appScope.b() on each call instead of caching it.
         */
        override fun c(): ClientModel = appScope.b()
    }

    val authFlow: AuthorizedFlowModel by lazy {
        // onPostLogin on this model reads c(), f() and authStateAware, so the first login builds
        // the watchlist model and the auth state provider.
        AuthorizedFlowModelImpl(this, onLoggedOut)
    }

    // Eager: resolved at construction through d(), which the HasContext delegate already supplies.
    // The entry point is the application component (AppSingletonComponent).
    private val appComponent: AppSingletonComponent =
        EntryPointAccessors.fromApplication(d().applicationContext, AppSingletonComponent::class.java)


    val accountRepo: AccountsRepo by lazy {
        // The provider's result is cast to AccountsRepo, and any other type throws
        // ClassCastException on first access.
        appComponent.accountsRepoProvider().get() as AccountsRepo
    }

    val currentAccountInteractor: CurrentAccountInteractor by lazy {
        appComponent.currentAccountInteractor()
    }

    val authStateAware: AuthStateProvider by lazy {
        // This is the auth state source that authFlow watches in order to end the session.
        appComponent.logoutListener()
    }



    // The events feed is opened on the client model's connection.
    val eventManager: EventManager by lazy {
        EventManagerImpl(
            pipestoneAPI = c().b(),
            resources = d().resources
        )
    }


    // First access builds eventManager.
    val eventMessageExchange: EventMessageExchange by lazy {
        EventMessageExchange(
            messages = eventManager.a(),
            resources = d().resources
        )
    }

    private val watchlistModelObservables: WatchlistModelObservables by lazy {
        // Takes the transport factory from the app component rather than the client model that the
        // actions and events use.
        PipestoneWatchlistModelObservablesImpl(
            pipeFactory = appComponent.apiTransport(),
        )
    }

    private val selectedAccountModel by lazy {
        // Calls the provider again instead of reusing accountRepo, but shares the
        // currentAccountInteractor lazy.
        SelectedAccountModelImpl(
            accountsRepo = appComponent.accountsRepoProvider().get() as AccountsRepo,
            currentAccountInteractor = currentAccountInteractor
        )
    }
    override fun e(): SelectedAccountModel {
        return selectedAccountModel
    }

    private val watchlistModel: WatchlistModel by lazy {
        // k() comes from the delegated WatchlistModelActionsHolder. allWatchlistModel is declared
        // further down, which works only because both are lazy: an eager initializer here would
        // read its delegate before it is assigned.
        WatchlistModelImpl(
            watchlistModelActions = k(),
            watchlistModelObservables = g(),
            allWatchlistModel = allWatchlistModel
        )
    }

    private val allWatchlistsApi: PipestoneAllWatchlistsApi by lazy {
        PipestoneAllWatchlistsApi(
            api = appComponent.api()
        )
    }

    override val watchlistPreferences: WatchlistsPreferences by lazy {
        // A null current user gives an empty userId instead of failing, and the id is read only
        // once, on first access.
        WatchlistsPreferencesImpl(
            ctx = d(),
            userId = appComponent.currentUser().getCurrentUser() ?: ""
        )
    }

    // The first call builds watchlistModel together with g()'s observables, allWatchlistModel,
    // allWatchlistsApi and watchlistPreferences.
    override fun f(): WatchlistModel = watchlistModel

    override fun g(): WatchlistModelObservables = watchlistModelObservables

    private val allWatchlistModel: AllWatchlistModel by lazy {
        AllWatchlistModelImpl(
            allWatchlistsApi = allWatchlistsApi,
            watchListsPreferences = watchlistPreferences
        )
    }

}
