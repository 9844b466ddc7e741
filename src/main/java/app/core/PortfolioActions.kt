package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.ExpandableState
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState

/**
 * The expand-all button of a netted list: shows whether its cards are all open and opens or closes
 * them all.
 */
class TopBar(private val state: ExpandableState) {
    val isExpanded: Boolean get() = state.isAllExpanded

    fun onClick() = state.expandAll(!state.isAllExpanded)
}

/**
 * UI state the portfolio screen shares between its top bar and its content: the tab pager and the
 * open cards of the netted orders and positions lists.
 */
@OptIn(ExperimentalPagerApi::class)
class PortfolioActions(
    val pagerState: PagerState,
    val netOrder: ExpandableState,
    val netPosition: ExpandableState,
) {
    fun ordersTopBar(): TopBar = TopBar(netOrder)

    fun positionsTopBar(): TopBar = TopBar(netPosition)
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun rememberActions(): PortfolioActions {
    val pagerState = rememberPagerState()
    return remember(pagerState) { PortfolioActions(pagerState, ExpandableState(), ExpandableState()) }
}

@Composable
fun rememberPortfolioActions(): PortfolioActions = rememberActions()

object PortfolioActionsFactory {
    @Composable
    fun create(): PortfolioActions = rememberActions()
}
