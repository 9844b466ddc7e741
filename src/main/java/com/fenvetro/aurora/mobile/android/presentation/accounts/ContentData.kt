/*
 * Renders the accounts screen as a scrolling list of account cards with a currency picker drawn
 * over its top edge. A nested scroll connection sees each vertical scroll delta before the list
 * does and adds it to a shared offset. The picker reads that offset to slide up by at most the
 * header height, and back down when scrolling reverses. Card and picker taps are sent to onAction
 * as AccountsViewModel inputs.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.accounts.view.AccountCard
import com.fenvetro.aurora.mobile.android.presentation.accounts.view.CurrencyPicker
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.isScrolled

@Composable
fun ContentData(
    data: AccountsViewModel.Data,
    onAction: (AccountsViewModel.Input) -> Unit,
    state: LazyListState = rememberLazyListState()
) {
    // Picker's vertical offset in pixels, kept within -header height to 0; remembered so it
    // survives recomposition.
    val totalScrollOffsetState = remember { mutableStateOf(0f) }

    val density = LocalDensity.current
    // Converted to pixels with the current density, e.g. at density 2 this is 128px, so the offset
    // ranges from -128 to 0.
    val pagerSheetHeaderHeight = 64.dp

    val nestedScrollConnection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {

            // Moves the currency picker along with the scroll, clamped between minus the header height and 0.
            val newTotalScrollOffset = (totalScrollOffsetState.value + available.y)
                .coerceAtMost(0F)
                .coerceAtLeast(-with(density) { pagerSheetHeaderHeight.toPx() })
            // Example with a 128px header: at -100, a delta of -50 gives -150, clamped to -128; a
            // later +30 gives -98.
            totalScrollOffsetState.value = newTotalScrollOffset

            // Consumes nothing, so the list still receives the full delta and scrolls while the
            // picker moves with it.
            return Offset.Zero

        }

    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection),
        contentAlignment = Alignment.TopStart,

        ) {

        // The 56dp top padding keeps the first card clear of the picker in its resting position.
        LazyColumn(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            contentPadding = PaddingValues(
                start = 16.dp,
                end = 16.dp,
                top = 56.dp,
                bottom = 16.dp
            ),
            state = state
        ) {

            items(data.items) {
                // A card is selected when its key id equals data.selectedAccountId; onBodyClick
                // sends AccountLongClick, not AccountClick.
                AccountCard(
                    data = it,
                    isSelected = it.key.id == data.selectedAccountId,
                    onClick = {
                        onAction(AccountsViewModel.Input.AccountClick(it))
                    },
                    onBodyClick = {
                        onAction(AccountsViewModel.Input.AccountLongClick(it))
                    }
                )
            }
        }

        // Shadow eases between 6dp and 25dp over 500ms as the list's scrolled flag changes.
        val shadowElevationDpState = animateDpAsState(
            targetValue = if (state.isScrolled.value) 25.dp else 6.dp,
            animationSpec = tween(500),
        )

        CurrencyPicker(
            data.currency,
            data.availableCurrencies,
            { onAction(AccountsViewModel.Input.CurrencyPickerClick) },
            { onAction(AccountsViewModel.Input.CurrencySelect(it)) },
            Modifier
                .fillMaxWidth()
                .offset {
                    // Reading the state inside the offset lambda applies scroll changes at
                    // placement time; the y offset is the pixel value truncated to Int.
                    IntOffset(
                        0,
                        totalScrollOffsetState.value.toInt()
                    )
                }
                .padding(horizontal = 16.dp, vertical = 0.dp),
            shadowElevationDpState.value,
        )

    }
}
