/*
 * Catalogue of analytics events, and of the enum values they carry, nested by screen so a call
 * site reads as a path such as Events.Watchlist.Main.ModeChange. Each event class passes a fixed
 * event name and key-to-value pairs to AnalyticsEvent, turning enum arguments into their value
 * strings. Enums declared without an event here are used as plain values elsewhere.
 */
package com.fenvetro.aurora.mobile.analytics

import app.core.AnalyticsEvent

/**
 * The analytics catalogue: the values that events carry, and the events built from them. Each
 * value is sent as its lowercase [value] string.
 */
object Events {
    object Watchlist {
        object Selector {
            enum class WatchlistType(val value: String) { PRIVATE("private"), PUBLIC("public") }
        }

        object Main {
            /**
             * Sent as "watchlist_main_mode_change" with mode given as "list" or "card" and the
             * watchlist passed as given.
             */
            class ModeChange(watchlist: String, mode: Mode) :
                AnalyticsEvent("watchlist_main_mode_change", "watchlist" to watchlist, "mode" to mode.value) {
                enum class Mode(val value: String) { LIST("list"), CARD("card") }
            }

            class InstrumentAdd(watchlist: String, source: Source) :
                AnalyticsEvent("watchlist_main_instrument_add", "watchlist" to watchlist, "source" to source.value) {
                enum class Source(val value: String) { FLOATING("floating"), EMPTY("empty") }
            }
        }
    }

    object Portfolio {
        /**
         * Values are lowercase words, for example SINGLE gives "single".
         */
        enum class DisplayMode(val value: String) { NET("net"), SINGLE("single") }
        enum class PortfolioTab(val value: String) { ORDERS("orders"), POSITIONS("positions") }
    }

    object Order {
        object Create {
            object Expiration {
                enum class Item(val value: String) {
                    /**
                     * A value is not always the lowercase constant name: KEEP_REMAINDER is sent as
                     * "keep", so always send value, never the name.
                     */
                    DAY("day"), GTC("gtc"), GTD("gtd"), IOC("ioc"), FOK("fok"), FAK("fak"),
                    SESSION("session"), KEEP_REMAINDER("keep"), CONDITIONAL("conditional"), UNDEFINED("undefined")
                }
            }
        }
    }

    object Instrument {
        object Details {
            object Chart {
                object Type {
                    /**
                     * Both the new and the previous chart type are sent, for example LINE to
                     * CANDLE gives value "candle" and previous "line".
                     */
                    class Change(instrument: String, value: ChartType, previous: ChartType) : AnalyticsEvent(
                        "instrument_details_chart_type_change",
                        "instrument" to instrument, "value" to value.value, "previous" to previous.value,
                    ) {
                        enum class ChartType(val value: String) { LINE("line"), CANDLE("candle"), BAR("bar") }
                    }
                }

                class PortfolioChange(instrument: String, value: Portfolio, previous: Portfolio) : AnalyticsEvent(
                    "instrument_details_chart_portfolio_change",
                    "instrument" to instrument, "value" to value.value, "previous" to previous.value,
                ) {
                    /**
                     * NONE stands for a chart with neither orders nor positions drawn on it.
                     */
                    enum class Portfolio(val value: String) { NONE("none"), ORDERS("orders"), POSITIONS("positions") }
                }
            }
        }
    }

    object BottomMenu {
        enum class Item(val value: String) {
            HOME("home"), WATCHLIST("watchlist"), PORTFOLIO("portfolio"), SEARCH("search"), MENU("menu")
        }
    }
}
