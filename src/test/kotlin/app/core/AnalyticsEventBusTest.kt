/*
 * Checks that analytics events posted on the global EventBus reach a registered Analytics
 * subscriber as an event name and a map of parameters. Objects that are not analytics events log
 * nothing. An event reported straight through Analytics.getInstance reaches the same subscriber.
 */
package app.core

import com.fenvetro.aurora.mobile.analytics.Events.Watchlist.Selector.WatchlistType
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsEventBusTest {
    private val logged = mutableListOf<Pair<String, Map<String, Any>>>()

    @Test
    fun postedEventsReachRegisteredManagersWithNameAndParams() {
        EventBus.addSubscriber(object : Analytics {
            override fun init() {}
            override fun setUserProperty(str: String, str2: String?) {}
            override fun logEvent(str: String, map: Map<String, Any>) {
                logged += str to map
            }
        })
        // The watchlist type enum becomes the lowercase text "private" in the parameters.
        EventBus.get().post(WatchlistSelectorCopyClick("w1", WatchlistType.PRIVATE))
        EventBus.get().post(SettingsScreen())
        // A plain string is not an analytics event, and the expected list shows that it logs
        // nothing.
        EventBus.get().post("not an analytics event")
        // Reporting directly adds source and mode parameters beside the instrument and code that
        // were passed in.
        PortfolioCloseFinishClick("EURUSD", "42").let { Analytics.getInstance().report(it) }

        assertEquals(
            listOf(
                "watchlist_selector_copy_click" to mapOf("value" to "w1", "type" to "private"),
                "settings_screen" to emptyMap(),
                "portfolio_orders_item_close_finish" to
                    mapOf("source" to "soft_button", "instrument" to "EURUSD", "code" to "42", "mode" to "single"),
            ),
            logged,
        )
    }
}
