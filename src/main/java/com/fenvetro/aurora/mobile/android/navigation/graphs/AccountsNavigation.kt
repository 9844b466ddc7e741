/*
 * Registers two Compose destinations: the accounts list and the cash balances of one account. Each
 * destination gets its view model from Hilt and renders through Screen with the shared
 * navController. Each destination also logs a screen view to analytics. The accounts list maps its
 * OpenBalances event to the cash balances route, which carries the account id. The cash balances
 * destination reads that id back from its back stack entry and passes it to its view model once
 * per id.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.core.Analytics
import app.core.AnalyticsScreens
import app.core.PlatformTypeMapper
import app.core.CashBalancesScreen
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.navigation.composable
import com.fenvetro.aurora.mobile.android.navigation.logScreen
import com.fenvetro.aurora.mobile.android.presentation.accounts.AccountsContent
import com.fenvetro.aurora.mobile.android.presentation.accounts.AccountsViewModel
import com.fenvetro.aurora.mobile.android.presentation.cash_balances.CashBalancesContent
import com.fenvetro.aurora.mobile.android.presentation.cash_balances.CashBalancesViewModel
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType

fun NavGraphBuilder.addAccountsGraph(navController: NavController, analytics: Analytics) {
    composable(Routes.Main.Accounts) {
        analytics.logScreen(AnalyticsScreens.Accounts)
        val viewModel: AccountsViewModel = hiltViewModel()
        // Maps events of the accounts list to routes; null (Close) leaves the list
        Screen(viewModel, navController, { navigation ->
            when (navigation) {
                is AccountsViewModel.Event.OpenBalances ->
                    Routes.Main.Accounts.CashBalances.createRoute(navigation.accountId)
                AccountsViewModel.Event.Close -> null
            }
        }) {
            AccountsContent(it, viewModel.event)
        }
    }
    composable(Routes.Main.Accounts.CashBalances) { backStackEntry ->
        val viewModel: CashBalancesViewModel = hiltViewModel()
        // Reads back the id that createRoute placed in the route when the accounts list opened
        // this destination.
        val accountId = Routes.Main.Accounts.CashBalances.readId(backStackEntry)
        // The platform type is always mapped from UNKNOWN here, so the logged event never depends
        // on the account's real platform.
        val platformType = PlatformTypeMapper.map(PlatformType.UNKNOWN)
        analytics.logScreen(CashBalancesScreen(platformType, accountId.toString()))
        // Keyed on accountId, so recomposition does not send the account again, while a different
        // id restarts the effect and loads again.
        LaunchedEffect(accountId) {
            viewModel.onAction(CashBalancesViewModel.Input.Account(accountId))
        }
        // No mapper is passed here, so this destination maps none of its events to a route.
        Screen(viewModel, navController) { state ->
            CashBalancesContent(state, viewModel.onAction)
        }
    }
}
