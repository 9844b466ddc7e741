/*
 * Adds the search screen to a navigation graph, logging a screen view and wiring up its Hilt view
 * model. Only OpenInstrument events leave the screen, passing the instrument to the caller's
 * openInstrumentDetails callback; other events are ignored.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.ScreenContent
import com.fenvetro.aurora.mobile.android.navigation.composable
import com.fenvetro.aurora.mobile.android.navigation.logScreen
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchContent
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel
import app.core.Analytics
import app.core.ScreenName

fun NavGraphBuilder.addSearchDestination(analytics: Analytics, openInstrumentDetails: (String) -> Unit) {
    composable(route = Routes.Main.Search) {
        analytics.logScreen(ScreenName.SEARCH)
        val model = hiltViewModel<SearchViewModel>()
        // The handler is keyed on the callback, so it is rebuilt only when a different
        // openInstrumentDetails is passed in.
        val onEvent: suspend (SearchViewModel.Event) -> Unit = remember(openInstrumentDetails) {
            { event ->
                if (event is SearchViewModel.Event.OpenInstrument) {
                    openInstrumentDetails(event.instrument)
                }
            }
        }
        ScreenContent(model, onEvent) { state ->
            SearchContent(state, model.onAction)
        }
    }
}
