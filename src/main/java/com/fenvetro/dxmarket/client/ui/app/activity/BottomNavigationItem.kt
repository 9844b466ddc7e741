package com.fenvetro.dxmarket.client.ui.app.activity

import app.core.ViewIds

/** The tabs of the main screen's bottom navigation, by menu item id. */
enum class BottomNavigationItem(val menuItemId: Int) {
    HOME(ViewIds.menuHome),
    WATCHLIST(ViewIds.menuWatchlist),
    PORTFOLIO(ViewIds.menuPortfolio),
    SEARCH(ViewIds.menuSearch),
    MORE(ViewIds.menuMore),
}
