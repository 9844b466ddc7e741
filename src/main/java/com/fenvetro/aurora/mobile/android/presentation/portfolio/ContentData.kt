/*
 * Renders the portfolio's tabbed area: a tab row above a horizontal pager, with one page per list
 * type and positions placed before orders. A map from list type to its data sets the tab order,
 * the page count and what each page shows. Each page picks its net or single content slot from
 * that data's display mode. The pager state in actions is shared by the tabs and the pager, so the
 * selected tab and indicator follow the pager's current page. Tab taps only report the chosen type
 * through onAction, and the pager scrolls by itself only when data.selected changes.
 */
package com.fenvetro.aurora.mobile.android.presentation.portfolio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.repos.PortfolioRepo
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager

import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.ExpandableState
import app.core.PortfolioActions
import app.core.ResourceIds
import app.core.StringRes
import app.core.rememberPortfolioActions

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ContentData(
    data: PortfolioViewModel.Data,
    ordersContent: @Composable () -> Unit,
    netOrdersContent: @Composable (ExpandableState) -> Unit,
    positionsContent: @Composable () -> Unit,
    netPositionsContent: @Composable (ExpandableState) -> Unit,
    actions: PortfolioActions = rememberPortfolioActions(),
    onAction: (PortfolioViewModel.Input) -> Unit
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Positions tab is shown only when positions are present
        val types = listOfNotNull(
            data.positions?.let { PortfolioRepo.ListType.POSITIONS to data.positions },
            PortfolioRepo.ListType.ORDERS to data.orders
        ).toMap()
        // Keyed on data.selected, so the scroll runs again only when the selection changes, not on
        // every recomposition. The target page is the type's position in the map's insertion
        // order: ORDERS is page 1 when positions exist and page 0 when they are null.
        LaunchedEffect(data.selected) {
            actions.pagerState.animateScrollToPage(
                page = types.keys.indexOf(data.selected)
            )
        }
        // The selected index comes from the pager state, not from data.selected, so a swipe moves
        // the indicator and highlight without any Input being sent.
        TabRow(
            selectedTabIndex = actions.pagerState.currentPage,
            backgroundColor = Color.Transparent,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    Modifier.tabIndicatorOffset(tabPositions[actions.pagerState.currentPage]),
                    height = 2.dp,
                    color = colorResource(ResourceIds.tabIndicator)
                )
            },
            tabs = {
                types.keys.forEachIndexed { index, type ->
                    val selected = actions.pagerState.currentPage == index
                    val color = colorResource(id = ResourceIds.tabSelected)
                    // Used for every tab whose index is not the pager's current page.
                    val colorAlpha = colorResource(id = ResourceIds.tabUnselected)
                    Tab(
                        selected = selected,
                        onClick = { onAction(PortfolioViewModel.Input.OnItemSelected(type)) },
                        modifier = Modifier.semantics {
                            // Fixed labels that don't change with the localized tab title, so each
                            // tab keeps the same accessibility description in every language.
                            contentDescription = when (type) {
                                PortfolioRepo.ListType.POSITIONS -> "positions_tab"
                                PortfolioRepo.ListType.ORDERS -> "orders_tab"
                            }
                        },
                        text = {
                            Text(
                                text = stringResource(
                                    id = when (type) {
                                        // The visible title is the localized string, uppercased at
                                        // display time.
                                        PortfolioRepo.ListType.POSITIONS -> StringRes.positionsTab
                                        PortfolioRepo.ListType.ORDERS -> StringRes.ordersTab
                                    }
                                ).uppercase(), fontWeight = FontWeight.Medium,
                                style = MaterialTheme.typography.subtitle1
                            )
                        },
                        selectedContentColor = color,
                        unselectedContentColor = colorAlpha
                    )
                }
            }
        )
        // The page count matches the number of tabs (one or two). Each page index maps back to its
        // type through the same key order the tabs use, so tab i and page i always refer to the
        // same list.
        HorizontalPager(
            state = actions.pagerState,
            count = types.keys.size,
            content = {
                val type = types.keys.elementAt(it)
                when (type) {
                    // The `!!` lookup uses a key taken from this same map, so an entry for it
                    // exists.
                    PortfolioRepo.ListType.POSITIONS ->
                        when (types[type]!!.mode) {
                            // NET pages receive an ExpandableState held in actions, not created in
                            // the page, and positions and orders each get their own state.
                            PortfolioRepo.ListDisplayMode.NET -> netPositionsContent(
                                actions.netPosition
                            )
                            // SINGLE mode calls the plain slot, which takes no expandable state.
                            PortfolioRepo.ListDisplayMode.SINGLE -> positionsContent()
                        }
                    PortfolioRepo.ListType.ORDERS ->
                        when (types[type]!!.mode) {
                            // Orders follow the same NET/SINGLE split as positions, using
                            // actions.netOrder.
                            PortfolioRepo.ListDisplayMode.NET -> netOrdersContent(
                                actions.netOrder
                            )
                            PortfolioRepo.ListDisplayMode.SINGLE -> ordersContent()
                        }
                }
            })
    }
}
