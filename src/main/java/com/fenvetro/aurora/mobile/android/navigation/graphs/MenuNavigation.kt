/*
 * Builds the menu section of the navigation graph: the menu screen, a history screen and an
 * account statement screen, followed by the web, settings, accounts and news graphs. The menu
 * screen places two view models in one Scaffold, an account toolbar as the top bar and the menu
 * list as the body, and both share one scroll state. Menu and toolbar outputs are turned into
 * routes through Screen. History and statement outputs are handled as direct side effects through
 * ScreenContent.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.core.Analytics
import app.core.ScreenName
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.navigation.ScreenContent
import com.fenvetro.aurora.mobile.android.navigation.composable
import com.fenvetro.aurora.mobile.android.navigation.logScreen
import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementContent
import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel
import com.fenvetro.aurora.mobile.android.presentation.account_toolbar.AccountToolbarViewModel
import com.fenvetro.aurora.mobile.android.presentation.account_toolbar.accountToolbarContent
import com.fenvetro.aurora.mobile.android.presentation.history.HistoryContent
import com.fenvetro.aurora.mobile.android.presentation.history.HistoryViewModel
import com.fenvetro.aurora.mobile.android.presentation.menu.MenuViewModel
import com.fenvetro.aurora.mobile.android.presentation.menu.view.MenuContent
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.scrolledState

/**
 * The caller supplies toWatchlist, which the history screen invokes instead of navigating to a
 * route itself.
 */
fun NavGraphBuilder.menuNavigation(
    navController: NavController,
    analytics: Analytics,
    toWatchlist: () -> Unit,
) {
    composable(Routes.Main.Menu) {
        // Logged from inside the menu destination's composable body; the history and statement
        // destinations log nothing here.
        analytics.logScreen(ScreenName.Menu)
        // Both view models come from Hilt for this destination, so the top bar and the body each
        // get their own instance.
        val viewModel = hiltViewModel<MenuViewModel>()
        val accountToolbarViewModel = hiltViewModel<AccountToolbarViewModel>()
        // Created once here so the body's scrolling drives the toolbar's enabled flag below.
        val scrollState = rememberScrollState()

        Scaffold(
            topBar = {
                val isTopBarVisible = scrollState.scrolledState()
                Screen(
                    viewModel = accountToolbarViewModel,
                    navController = navController,
                    resultRoute = { output ->
                        when (output) {
                            // The toolbar has a single output, and it always leads to the accounts
                            // route.
                            AccountToolbarViewModel.Output.Navigate -> Routes.Main.Accounts
                        }
                    },
                ) { contentToolbar ->
                    accountToolbarContent(
                        content = contentToolbar,
                        actions = accountToolbarViewModel.actions,
                        enabled = isTopBarVisible.value,
                    )
                }
            },
        ) { paddingValues ->
            Screen(
                viewModel = viewModel,
                navController = navController,
                resultRoute = { output ->
                    // Each menu output resolves to the route to open
                    when (output) {
                        MenuViewModel.Output.Settings -> Routes.Main.Menu.Settings
                        MenuViewModel.Output.News -> Routes.Main.Menu.News
                        // Unlike its siblings this route comes from a function call, and the
                        // destination registered below uses the same call, so the two must stay in
                        // step.
                        MenuViewModel.Output.History -> Routes.Main.Menu.history()
                        MenuViewModel.Output.AccountStatement -> Routes.Main.Menu.AccountStatement
                        is MenuViewModel.Output.OpenWeb -> Routes.WebPage.withUrl(output.url)
                        is MenuViewModel.Output.OpenExternal -> Routes.WebView.create(output.title, output.url)
                    }
                },
            ) { content ->
                MenuContent(
                    state = content,
                    onAction = viewModel.actions,
                    modifier = Modifier.padding(paddingValues),
                    scrollState =  scrollState,
                )
            }
        }
    }

    // Registered under the same history() value the menu resolves to, so the menu's History output
    // lands here.
    composable(Routes.Main.Menu.history()) {
        val viewModel = hiltViewModel<HistoryViewModel>()
        ScreenContent(
            viewModel = viewModel,
            effectHandler = { output ->
                when (output) {
                    // Back pops the stack with navigateUp rather than resolving to a route.
                    HistoryViewModel.Output.Back -> navController.navigateUp()
                    HistoryViewModel.Output.ToWatchlist -> toWatchlist()
                }
            },
        ) { content ->
            HistoryContent(content, viewModel.actions)
        }
    }

    composable(Routes.Main.Menu.AccountStatement) {
        val viewModel = hiltViewModel<AccountStatementViewModel>()
        ScreenContent(
            viewModel = viewModel,
            effectHandler = { output ->
                when (output) {
                    // Back is the statement screen's only output.
                    AccountStatementViewModel.Output.Back -> navController.navigateUp()
                }
            },
        ) { content ->
            AccountStatementContent(content, viewModel.actions)
        }
    }

    // Nested graphs are attached after the menu destinations. News receives only the
    // NavController, while the others also receive analytics.
    webNavigation(navController, analytics)

    settingsNavigation(navController, analytics)

    addAccountsGraph(navController, analytics)

    addNewsDestinations(navController)
}
