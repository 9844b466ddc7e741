/*
 * Builds the portfolio part of the navigation graph: one destination for the portfolio route,
 * followed by the accounts graph. Inside that destination, six Hilt view models are fetched, and
 * each one drives its own piece of the screen. The account toolbar sits in the Scaffold's top bar
 * and can lead to the accounts route. The portfolio body gets four list slots (orders, net orders,
 * positions and net positions), each wrapped in its own ScreenContent. Every list's outputs are
 * turned into one of the navigation callbacks the caller passes in, so this graph opens no detail
 * screen by itself.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.core.Analytics
import app.core.ScreenEvent
import app.core.rememberActions
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderGroupData
import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.navigation.ScreenContent
import com.fenvetro.aurora.mobile.android.navigation.composable
import com.fenvetro.aurora.mobile.android.navigation.logScreen
import com.fenvetro.aurora.mobile.android.presentation.account_toolbar.AccountToolbarContent
import com.fenvetro.aurora.mobile.android.presentation.account_toolbar.AccountToolbarViewModel
import com.fenvetro.aurora.mobile.android.presentation.orders.net_orders.NetOrdersContent
import com.fenvetro.aurora.mobile.android.presentation.orders.net_orders.NetOrdersViewModel
import com.fenvetro.aurora.mobile.android.presentation.orders.orders.OrdersContent
import com.fenvetro.aurora.mobile.android.presentation.orders.orders.OrdersViewModel
import com.fenvetro.aurora.mobile.android.presentation.portfolio.PortfolioContent
import com.fenvetro.aurora.mobile.android.presentation.portfolio.PortfolioTopBarActions
import com.fenvetro.aurora.mobile.android.presentation.portfolio.PortfolioViewModel
import com.fenvetro.aurora.mobile.android.presentation.positions.net_positions.NetPositionsContent
import com.fenvetro.aurora.mobile.android.presentation.positions.net_positions.NetPositionsViewModel
import com.fenvetro.aurora.mobile.android.presentation.positions.positions.PositionsContent
import com.fenvetro.aurora.mobile.android.presentation.positions.positions.PositionsViewModel

/**
 * The caller owns every detail and watch-list navigation through these lambdas. Only the toolbar's
 * route to accounts goes through navController.
 */
fun NavGraphBuilder.portfolioNavigation(
    navController: NavController,
    openWatchList: () -> Unit,
    openPositionDetails: (PositionData) -> Unit,
    openNetPositionsDetails: (AggregatedPositionData) -> Unit,
    openOrderDetails: (OrderGroupData) -> Unit,
    analytics: Analytics,
) {
    // Everything below runs as the content of the portfolio route, so it is composed only while
    // that destination is shown.
    composable(
        route = Routes.Main.Portfolio
    ) {
        analytics.logScreen(ScreenEvent.PORTFOLIO)

        // hiltViewModel takes its owner from LocalViewModelStoreOwner, which inside a NavHost
        // destination is the back stack entry. The six view models therefore keep their state
        // across recompositions while the entry stays on the stack.
        val portfolioViewModel = hiltViewModel<PortfolioViewModel>()
        val ordersViewModel = hiltViewModel<OrdersViewModel>()
        val netOrdersViewModel = hiltViewModel<NetOrdersViewModel>()
        val positionsViewModel = hiltViewModel<PositionsViewModel>()
        val netPositionsViewModel = hiltViewModel<NetPositionsViewModel>()
        val accountToolbarViewModel = hiltViewModel<AccountToolbarViewModel>()

        // One actions instance goes to both the top bar and the body, so the toolbar buttons and
        // the portfolio content act on the same object.
        val actions = rememberActions()
        // Collected out here, and not inside the body's ScreenContent, because the top bar needs
        // the portfolio state too and is built outside that scope.
        val portfolioState by portfolioViewModel.stateFlow.collectAsState()

        Scaffold(
            topBar = {
                Screen(
                    viewModel = accountToolbarViewModel,
                    navController = navController,
                    resultRoute = {
                        when (it) {
                            // The when covers the toolbar's only output. The route it returns goes
                            // to Screen together with navController.
                            AccountToolbarViewModel.Output.Navigate -> Routes.Main.Accounts
                        }
                    }
                ) {
                    AccountToolbarContent(it, accountToolbarViewModel.actions) {
                        // The portfolio's actions are put into the account toolbar's slot. They
                        // read the same state and send to the same onAction as the body, so both
                        // stay in step.
                        PortfolioTopBarActions(
                            state = portfolioState,
                            actions = actions,
                            onAction = portfolioViewModel.onAction,
                        )
                    }
                }
            }
        ) { paddings ->
            ScreenContent(portfolioViewModel) {
                // PortfolioContent decides when to show each slot lambda. Here each lambda only
                // ties a list view model to its content and its outputs.
                PortfolioContent(
                    state = it,
                    ordersContent = {
                        ScreenContent(
                            viewModel = ordersViewModel,
                            effectHandler = {
                                when (it) {
                                    // For each of the four lists, Close leads back to the watch
                                    // list through the same callback.
                                    OrdersViewModel.Output.Close -> openWatchList()
                                    is OrdersViewModel.Output.Details -> openOrderDetails(it.item)
                                }
                            }
                        ) {
                            OrdersContent(
                                state = it,
                                onAction = ordersViewModel.actions,
                            )
                        }
                    },
                    netOrdersContent = { expandableListState ->
                        ScreenContent(
                            viewModel = netOrdersViewModel,
                            effectHandler = {
                                when (it) {
                                    // Details from net orders goes to the same openOrderDetails as
                                    // plain orders. Both pass the OrderGroupData item they carry.
                                    NetOrdersViewModel.Output.Close -> openWatchList()
                                    is NetOrdersViewModel.Output.Details -> openOrderDetails(it.item)
                                }
                            }
                        ) {
                            // The expandable list state comes from PortfolioContent.
                            // NetOrdersContent receives it as expandableListState, while
                            // NetPositionsContent receives the same kind of value as topBarState.
                            NetOrdersContent(
                                state = it,
                                expandableListState = expandableListState,
                                onAction = netOrdersViewModel.actions,
                            )
                        }
                    },
                    positionsContent = {
                        ScreenContent(
                            viewModel = positionsViewModel,
                            effectHandler = {
                                when (it) {
                                    PositionsViewModel.Output.Close -> openWatchList()
                                    is PositionsViewModel.Output.Details -> openPositionDetails(it.item)
                                }
                            }
                        ) {
                            PositionsContent(
                                state = it,
                                onAction = positionsViewModel.actions,
                            )
                        }
                    },
                    netPositionsContent = { expandableListState ->
                        ScreenContent(
                            viewModel = netPositionsViewModel,
                            effectHandler = {
                                when (it) {
                                    is NetPositionsViewModel.Output.Details -> openNetPositionsDetails(it.item)
                                    // Net positions has three outputs. Details opens the
                                    // aggregated view, and Edit opens the single-position details
                                    // through the same callback the positions list uses.
                                    NetPositionsViewModel.Output.Close -> openWatchList()
                                    is NetPositionsViewModel.Output.Edit -> openPositionDetails(it.item)
                                }
                            }
                        ) {
                            NetPositionsContent(
                                state = it,
                                topBarState = expandableListState,
                                onAction = netPositionsViewModel.actions,
                            )
                        }
                    },
                    modifier = Modifier.padding(paddings),
                    onAction = portfolioViewModel.onAction,
                    actions = actions,
                )
            }
        }
    }
    // Called after the portfolio destination is added, on the same builder, with the same
    // navController and analytics.
    addAccountsGraph(navController, analytics)
}
