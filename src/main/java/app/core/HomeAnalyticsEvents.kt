package app.core

import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType

/*
 * Analytics events of the home, accounts and instrument search screens.
 */

/** A tap on the account toolbar, which opens the accounts. */
object AccountToolbarClick : AnalyticsEvent("account_toolbar_click")

/** Screens of the accounts, logged when they are shown. */
object AnalyticsScreens {
    @JvmField
    val Accounts = ScreenBase("accounts_screen")
}

/** The platform type as analytics names it. */
val PlatformType.id: String get() = name.lowercase()

object PlatformTypeMapper {
    @JvmStatic
    fun map(type: PlatformType): String = type.id
}

/** The cash balances of one account shown. */
class CashBalancesScreen(platformType: String, accountId: String) :
    ScreenBase("cash_balances_screen", "platform_type" to platformType, "account_id" to accountId)

/** An instrument opened from the search results or from the recent searches. */
class SearchInstrumentOpened(symbol: String, recent: Boolean) :
    AnalyticsEvent("search_instrument_open", "symbol" to symbol, "source" to if (recent) "recent" else "results")

/** An instrument added to or removed from the favourites on the search screen. */
class SearchFavouriteToggled(symbol: String, favourite: Boolean) :
    AnalyticsEvent("search_favourite_toggle", "symbol" to symbol, "favourite" to favourite)
