/*
 * Defines the watchlist editor's analytics events. Each passes AnalyticsEvent a fixed event name
 * and, where it applies, name-value parameters for the watchlist and the symbol.
 */
package app.core

/**
 * An object carries no parameters, so one shared instance serves every time the event is sent.
 */
object WatchlistCreateOpened : AnalyticsEvent("watchlist_create_screen")

class WatchlistCreated(watchlist: String) : AnalyticsEvent("watchlist_create_done", "watchlist" to watchlist)

class WatchlistUpdated(watchlist: String) : AnalyticsEvent("watchlist_edit_done", "watchlist" to watchlist)

object CreateWatchlistAddInstrumentsEvent : AnalyticsEvent("watchlist_create_add_instruments")

class WatchlistOpenAddInstrumentsEvent(watchlist: String) :
    AnalyticsEvent("watchlist_edit_add_instruments", "watchlist" to watchlist)

/**
 * The checked and unchecked events send the same two parameters and differ only in the event name.
 */
class WatchlistInstrumentCheckedEvent(watchlist: String, symbol: String) :
    AnalyticsEvent("watchlist_edit_instrument_check", "watchlist" to watchlist, "symbol" to symbol)

class WatchlistInstrumentUncheckedEvent(watchlist: String, symbol: String) :
    AnalyticsEvent("watchlist_edit_instrument_uncheck", "watchlist" to watchlist, "symbol" to symbol)

class WatchlistInstrumentMovedEvent(watchlist: String) : AnalyticsEvent("watchlist_edit_instrument_move", "watchlist" to watchlist)
