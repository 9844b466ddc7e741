package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.ScreenContent
import com.fenvetro.aurora.mobile.android.navigation.composable
import com.fenvetro.aurora.mobile.android.navigation.popUpToStart
import com.fenvetro.aurora.mobile.android.presentation.server_add_dialog.AddEnvironmentContent
import com.fenvetro.aurora.mobile.android.presentation.server_add_dialog.ServerAddViewModel
import com.fenvetro.aurora.mobile.android.presentation.server_select_dialog.SelectEnvironmentContent
import com.fenvetro.aurora.mobile.android.presentation.server_select_dialog.ServerSelectViewModel

/**
 * Navigation section with screens for server configuration management
 *
 * @param navController NavController for screen navigation
 */
fun NavGraphBuilder.debugNavigation(navController: NavController) {
    // Scoping to ServerRoutes lets addServer and selectServer below resolve as its members, so
    // both dialog routes come from one place.
    with(Routes.DialogRoutes.ServerRoutes) {
        // Screen for adding new server configurations
        composable(route = addServer) {
            // Get ViewModel with Hilt injection
            val viewModel: ServerAddViewModel = hiltViewModel()

            // Common screen content wrapper
            ScreenContent(
                viewModel = viewModel,
                effectHandler = {
                    navController.navigate(route = Routes.Start.route) {
                        // Set inside the navigate options, so the back-stack popping applies to
                        // this move to Start; the add screen and the select screen both end this
                        // way after success.
                        popUpToStart()
                    }
                }
            ) {
                // Server addition form content
                AddEnvironmentContent(
                    state = it,
                    onAction = viewModel.onAction
                )
            }
        }

        // Screen for selecting existing server configurations
        composable(route = selectServer) {
            // Get ViewModel with Hilt injection
            val viewModel: ServerSelectViewModel = hiltViewModel()

            // Common screen content wrapper
            ScreenContent(
                viewModel = viewModel,
                effectHandler = {
                    navController.navigate(route = Routes.Start.route) {
                        // Same ending as the add screen: success always leads to Start with the
                        // same popping, whichever dialog the server came from.
                        popUpToStart()
                    }
                }
            ) {
                // Server selection list content
                SelectEnvironmentContent(
                    state = it,
                    onAction = viewModel.onAction
                )
            }
        }
    }
}
