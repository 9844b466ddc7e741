package app.core

/*
 * Analytics events of the menu, settings and history screens.
 */

object ThemeSwitcherScreen : AnalyticsEvent("theme_switcher_screen")

class ThemeSwitcherSelectEvent(theme: String) : AnalyticsEvent("theme_switcher_select", "theme" to theme)

class ThemeSwitcherCloseEvent(source: String) : AnalyticsEvent("theme_switcher_close", "source" to source)

object PasscodeChangeScreen : AnalyticsEvent("passcode_change_screen")

object PasscodeChangeOpenEvent : AnalyticsEvent("passcode_change_open")

object PasscodeChangeValidPasscodeEvent : AnalyticsEvent("passcode_change_current", "result" to "valid")

object PasscodeChangeInvalidPasscodeEvent : AnalyticsEvent("passcode_change_current", "result" to "invalid")

object PasscodeChangeNewPasscodeEvent : AnalyticsEvent("passcode_change_new")

object PasscodeChangeMismatchEvent : AnalyticsEvent("passcode_change_confirm", "result" to "mismatch")

class WebLinkClicked(url: String) : AnalyticsEvent("web_link_clicked", "url" to url)

class WebPageOpened(title: String, url: String) : AnalyticsEvent("web_page_opened", "title" to title, "url" to url)
