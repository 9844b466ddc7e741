/*
 * Translates bottom navigation menu ids into analytics item values, and any id outside the five
 * known tabs yields null so callers can skip tracking.
 */
package com.fenvetro.dxmarket.client.ui.generic.activity

import app.core.ViewIds
import com.fenvetro.aurora.mobile.analytics.Events

internal object AnalyticsItemMapper {

    fun Int.mapToAnalyticsItem() = when (this) {
        ViewIds.menuHome -> Events.BottomMenu.Item.HOME
        ViewIds.menuWatchlist -> Events.BottomMenu.Item.WATCHLIST
        ViewIds.menuPortfolio -> Events.BottomMenu.Item.PORTFOLIO
        ViewIds.menuSearch -> Events.BottomMenu.Item.SEARCH
        ViewIds.menuMore -> Events.BottomMenu.Item.MENU
        else -> null
    }
}
