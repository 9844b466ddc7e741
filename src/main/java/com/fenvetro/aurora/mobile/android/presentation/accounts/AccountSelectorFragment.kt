/*
 * Hosts a two-screen Compose flow inside a fragment: an accounts list and the cash balances of one
 * chosen account. onCreateView applies the screen configuration, then returns a ComposeView whose
 * content is an inner NavHost that starts on the accounts destination. Events from the accounts
 * view model drive navigation: opening balances pushes a route that carries the account id, and
 * closing leaves through the fragment's outer navigation controller. The balances destination
 * reads the id back from its back stack entry, logs it to analytics and passes it to its view
 * model.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.navigation.ScreenContent
import com.fenvetro.aurora.mobile.android.navigation.composable
import com.fenvetro.aurora.mobile.android.navigation.logScreen
import com.fenvetro.aurora.mobile.android.presentation.cash_balances.CashBalancesContent
import com.fenvetro.aurora.mobile.android.presentation.cash_balances.CashBalancesViewModel
import com.fenvetro.aurora.mobile.android.presentation.theme.AuroraTheme
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import app.core.AccountsConfig
import app.core.Analytics
import app.core.AnalyticsScreens
import app.core.BaseFragment
import app.core.ScreenConfigurator
import app.core.CashBalancesScreen
import app.core.id
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt injects analytics when the fragment attaches, so it is set before onCreateView uses it.
 */
@AndroidEntryPoint
class AccountSelectorFragment : BaseFragment() {

    @Inject
    public lateinit var analytics: Analytics

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs each time the view is created, before any Compose content is set.
        ScreenConfigurator.configure(this, AccountsConfig())
        return ComposeView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            // Ties disposal of the composition to the destruction of the view tree's lifecycle, so
            // it does not outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AuroraTheme {
                    // Controls only the inner accounts and balances stack, which is separate from
                    // the fragment controller used for Close.
                    val navController = rememberNavController()
                    NavHost(
                        navController = navController,
                        startDestination = Routes.Main.Accounts.route,
                    ) {
                        composable(Routes.Main.Accounts) {
                            // Called in the destination's composable body, so it runs each time
                            // this content composes, not once per visit.
                            analytics.logScreen(AnalyticsScreens.Accounts)
                            // hiltViewModel scopes the view model to this destination's back stack
                            // entry.
                            val viewModel: AccountsViewModel = hiltViewModel()
                            ScreenContent(
                                viewModel,
                                { event ->
                                    when (event) {
                                        is AccountsViewModel.Event.OpenBalances -> {
                                            // createRoute puts the id into the route; for account
                                            // 42 it builds the balances route for 42.
                                            navController.navigate(
                                                route = Routes.Main.Accounts.CashBalances
                                                    .createRoute(event.accountId).route,
                                            )
                                        }
                                        // navigateUp on the fragment's controller leaves the whole
                                        // fragment instead of popping the inner stack.
                                        AccountsViewModel.Event.Close -> findNavController().navigateUp()
                                    }
                                }
                            ) { state ->
                                AccountsContent(state, viewModel.event)
                            }
                        }
                        composable(Routes.Main.Accounts.CashBalances) { navBackStackEntry ->
                            val vm: CashBalancesViewModel = hiltViewModel()
                            // Reads back the id that createRoute placed in the route.
                            val accountId = Routes.Main.Accounts.CashBalances.readId(navBackStackEntry)
                            analytics.logScreen(
                                CashBalancesScreen(
                                    PlatformType.UNKNOWN.id,
                                    accountId.toString(),
                                )
                            )
                            // Keyed on accountId, so the Account input is sent once per id rather
                            // than on every recomposition.
                            LaunchedEffect(accountId) {
                                vm.onAction(CashBalancesViewModel.Input.Account(accountId))
                            }
                            // Screen takes the inner navController directly, while the accounts
                            // destination handles its events through a callback.
                            Screen(
                                vm,
                                navController,
                            ) { state -> CashBalancesContent(state, vm.onAction) }
                        }
                    }
                }
            }
        }
    }
}
