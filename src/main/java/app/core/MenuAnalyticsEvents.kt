/*
 * Fixed events are objects, and events built from caller data are classes that turn their
 * arguments into event parameters. ScreenName holds the screen descriptors of the main tabs.
 */
package app.core

/*
 * Analytics events of the menu, settings and history screens.
 */

object ThemeSwitcherScreen : AnalyticsEvent("theme_switcher_screen")

class ThemeSwitcherSelectEvent(theme: String) : AnalyticsEvent("theme_switcher_select", "theme" to theme)

class ThemeSwitcherCloseEvent(source: String) : AnalyticsEvent("theme_switcher_close", "source" to source)

object PasscodeChangeScreen : AnalyticsEvent("passcode_change_screen")

object PasscodeChangeOpenEvent : AnalyticsEvent("passcode_change_open")

/**
 * Valid and invalid results share one event name and differ only in the "result" parameter, so
 * that value is what tells them apart.
 */
object PasscodeChangeValidPasscodeEvent : AnalyticsEvent("passcode_change_current", "result" to "valid")

object PasscodeChangeInvalidPasscodeEvent : AnalyticsEvent("passcode_change_current", "result" to "invalid")

object PasscodeChangeNewPasscodeEvent : AnalyticsEvent("passcode_change_new")

/**
 * Only the mismatch result of the confirm step has an event here.
 */
object PasscodeChangeMismatchEvent : AnalyticsEvent("passcode_change_confirm", "result" to "mismatch")

class WebLinkClicked(url: String) : AnalyticsEvent("web_link_clicked", "url" to url)

class WebPageOpened(title: String, url: String) : AnalyticsEvent("web_page_opened", "title" to title, "url" to url)

/** The settings row of the menu. */
object SettingsEvent : AnalyticsEvent("menu_settings_click")

/** Taps on the server-driven menu items. */
sealed class MenuEvent(name: String, vararg params: Pair<String, String>) : AnalyticsEvent(name, *params) {
    /**
     * Each subclass passes its name and parameters to MenuEvent, whose vararg is spread into
     * AnalyticsEvent.
     */
    object NewsClicked : MenuEvent("menu_news_click")
    object TradeHistoryClicked : MenuEvent("menu_trade_history_click")
    object AccountStatementClicked : MenuEvent("menu_account_statement_click")
    class ExternalUrlClicked(name: String, url: String) : MenuEvent("menu_external_url_click", "name" to name, "url" to url)
    class InternalUrlClicked(name: String, url: String) : MenuEvent("menu_internal_url_click", "name" to name, "url" to url)
}

/** Screens of the main tabs, logged when they are shown. */
object ScreenName {
    @JvmField
    val Menu = ScreenBase("menu_screen")

    @JvmField
    val SEARCH = ScreenBase("search_screen")
}
