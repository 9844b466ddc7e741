/*
 * Renders the loaded menu as one vertically scrolling column, with a wrapping grid of buttons
 * above a list of menu items. Taps in either section go through the single onAction callback,
 * wrapped as OnMenuItemClick, so the caller handles one input type whichever section was tapped.
 * The button grid gives each button half the usable screen width, and a lone trailing button spans
 * the full row.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu.view

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.fenvetro.aurora.mobile.android.presentation.menu.MenuViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraButton
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import app.core.StringRes

@Composable
internal fun ContentData(
    data: MenuViewModel.Data,
    onAction: (MenuViewModel.Input) -> Unit,
    modifier: Modifier = Modifier,
    state: ScrollState = rememberScrollState()
) {
    // The scroll state defaults to a remembered one, so a caller can pass its own to read or
    // restore the scroll position.
    Column(
        modifier = modifier
            .verticalScroll(state = state)
    ) {
        ButtonSection(
            buttons = data.buttons,
            onAction = { action -> onAction(MenuViewModel.Input.OnMenuItemClick(action)) },
            modifier = Modifier.padding(top = 20.dp)
        )
        // Menu list clicks are wrapped exactly like button clicks, so both sections feed the same
        // input into onAction.
        MenuList(
            menuItems = data.menuItems,
            onClick = { item ->
                onAction(
                    MenuViewModel.Input.OnMenuItemClick(
                        item
                    )
                )
            }
        )
    }
}

@Composable
private fun ButtonSection(
    buttons: List<MenuViewModel.Data.Item>,
    onAction: (MenuViewModel.Data.Item) -> Unit,
    modifier: Modifier = Modifier
) {
    // With no buttons nothing is drawn here, not even the divider or top padding.
    if (buttons.isNotEmpty()) {
        val spacing = 8.dp
        val horizontalOffset = 16.dp
        Column(
            modifier = modifier
                .padding(horizontal = horizontalOffset)
        ) {
            FlowRow(
                mainAxisSize = SizeMode.Expand,
                mainAxisAlignment = MainAxisAlignment.SpaceBetween,
                mainAxisSpacing = spacing,
                crossAxisSpacing = spacing,
            ) {
                // Width of one button when two buttons share a row
                val screenWidth = (LocalConfiguration.current.screenWidthDp.dp - spacing - 2 * horizontalOffset) / 2
                // On a 360dp screen the half width is (360 - 8 - 32) / 2 = 160dp, so two buttons
                // plus 8dp spacing fill the 328dp inside the padding. Only the last button of an
                // odd count differs: with 3 buttons, index 2 is last and 3 % 2 = 1, so it takes
                // the full row.
                buttons.forEachIndexed { index, item ->
                    val modifier = if (index == buttons.lastIndex && (buttons.size % 2) > 0)
                        Modifier.fillMaxWidth()
                    else
                        Modifier.requiredWidth(screenWidth)
                    // Title and Divider items are not expected among buttons; if one arrives,
                    // error throws IllegalStateException during composition.
                    AuroraButton(
                        text = when (item) {
                            is MenuViewModel.Data.Item.News -> stringResource(StringRes.news)
                            is MenuViewModel.Data.Item.TradeHistory -> stringResource(StringRes.tradeHistory)
                            is MenuViewModel.Data.Item.AccountStatement -> stringResource(StringRes.accountStatement)
                            is MenuViewModel.Data.Item.ExternalUrl -> item.name
                            is MenuViewModel.Data.Item.InternalUrl -> item.name
                            is MenuViewModel.Data.Item.Settings -> stringResource(StringRes.settings)
                            is MenuViewModel.Data.Item.Title,
                            is MenuViewModel.Data.Item.Divider -> error("Impossible")
                        },
                        modifier = modifier,
                        onClick = { onAction(item) }
                    )
                }
            }

            // The divider sits 16dp below the grid, reusing the horizontal offset as its top gap.
            Divider(
                modifier = Modifier
                    .padding(top = horizontalOffset)
            )
        }
    }
}
