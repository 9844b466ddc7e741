/*
 * Adds the news list and its article page to a navigation graph. The list gets its view model from
 * Hilt and turns each view-model event into an optional route: Idle gives none, and Open gives an
 * article route. A chrome destination serves that route and reads its URI back from the navigation
 * arguments.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.navigation.composable
import com.fenvetro.aurora.mobile.android.presentation.news.NewsListScaffold
import com.fenvetro.aurora.mobile.android.presentation.news.NewsListViewModel
import com.fenvetro.aurora.mobile.navigation.chrome.addChromeDestination
import app.core.ResourceIds3

fun NavGraphBuilder.addNewsDestinations(navController: NavController) {
    composable(Routes.Main.Menu.News) {
        val model = hiltViewModel<NewsListViewModel>()
        Screen(
            viewModel = model,
            navController = navController,
            resultRoute = { event ->
                when (event) {
                    NewsListViewModel.Event.Idle -> {
                        // Idle leads nowhere, so no route is returned.
                        null
                    }
                    is NewsListViewModel.Event.Open -> {
                        Routes.Main.Menu.News.Article.routeFor(event.article)
                    }
                }
            },
        ) { state ->
            NewsListScaffold(state = state, onAction = model.onAction())
        }
    }
    // The toolbar and the navigation bar share one color resource, and the URI comes from the
    // arguments of the matched article route.
    addChromeDestination(
        route = Routes.Main.Menu.News.Article.pattern(),
        builder = { bundle ->
            uri = Routes.Main.Menu.News.Article.fromBundle(bundle)
            toolbarColor = ResourceIds3.chromeBarColor
            navigationBarColor = ResourceIds3.chromeBarColor
        },
    )
}
