/*
 * Renders menu items top to bottom. Dividers and titles are static. Every other known item becomes
 * a clickable block with a title and an optional subtitle, and a tap passes the item itself to
 * onClick.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.core.StringRes
import com.fenvetro.aurora.mobile.android.presentation.menu.MenuViewModel

/**
 * The rows of the menu below its buttons: titles and dividers as they are, every other item as a
 * row that reports its tap through [onClick].
 */
@Composable
internal fun MenuList(
    menuItems: List<MenuViewModel.Data.Item>,
    onClick: (MenuViewModel.Data.Item) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        menuItems.forEach { item ->
            when (item) {
                // Divider is matched by equality and Title by type; neither row is clickable.
                MenuViewModel.Data.Item.Divider -> Divider(Modifier.padding(vertical = 8.dp))
                is MenuViewModel.Data.Item.Title -> Text(
                    text = item.name,
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
                    style = MaterialTheme.typography.body2,
                )
                else -> {
                    // Only Settings has a subtitle, the user name. Resource-backed items use
                    // localized titles, and URL items use their own name. Any item type not listed
                    // here throws while composing.
                    val (title, subtitle) = when (item) {
                        is MenuViewModel.Data.Item.Settings -> stringResource(StringRes.settings) to item.userName
                        is MenuViewModel.Data.Item.News -> stringResource(StringRes.news) to null
                        is MenuViewModel.Data.Item.TradeHistory -> stringResource(StringRes.tradeHistory) to null
                        is MenuViewModel.Data.Item.AccountStatement -> stringResource(StringRes.accountStatement) to null
                        is MenuViewModel.Data.Item.ExternalUrl -> item.name to null
                        is MenuViewModel.Data.Item.InternalUrl -> item.name to null
                        else -> error("Impossible")
                    }
                    // Only this block is clickable, and its padding lies inside the click area.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onClick(item) }
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                            .semantics { contentDescription = "menu_$title" },
                    ) {
                        Text(text = title, style = MaterialTheme.typography.h6)
                        // A null or empty subtitle adds no second line.
                        subtitle?.takeIf { it.isNotEmpty() }?.let {
                            Text(text = it, style = MaterialTheme.typography.caption)
                        }
                    }
                }
            }
        }
    }
}
