/*
 * Renders a trade's commissions as a horizontally scrolling row of Commission items, with a fixed
 * caption below, inside a column aligned to the top-start. The same LazyListState goes both to
 * tabBarModifier and to the LazyRow. The bar's decoration therefore works from the scroll position
 * that the list itself updates. A caller that passes its own state can observe or drive that
 * scrolling.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.trades

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.core.ResourceIds
import app.core.StringRes

import com.fenvetro.aurora.mobile.android.presentation.utils.tabBarModifier
import com.fenvetro.aurora.mobile.android.repos.history.model.TradeHistoryData

/**
 * The opt-in is required because animateItemPlacement, used on every row item, is an experimental
 * foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Commissions(
    data: TradeHistoryData,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState()
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyRow(
            modifier = tabBarModifier(
                modifier = Modifier.Companion,
                state = state,
                height = 42.dp,
                borderColor = colorResource(id = ResourceIds.tabBarBorder)
            ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            state = state
        ) {
            // Emits one Commission per entry of data.commissions, in list order. With an empty
            // list the row holds no items, but the caption below is still drawn.
            items(data.commissions) { commission ->
                Commission(
                    modifier = Modifier.animateItemPlacement(),
                    commission = commission
                )
            }
        }
        Text(
            text = stringResource(id = StringRes.commissionsCaption),
            color = colorResource(id = ResourceIds.secondaryText),
            fontSize = 12.sp,
            fontWeight = FontWeight.W400
        )
    }

}
