package com.fenvetro.aurora.mobile.android.repos.user.model

/**
 * An entry of the server-driven menu (MenuItemMapper builds them from MenuItemTO): app content
 * (news, trade history, account statement), web links opened in the app or outside, and the
 * dividers and titles between them.
 */
sealed class MenuItem {
    /** Whether the entry is one of the primary buttons above the list or a row of the list. */
    abstract val displayMode: DisplayMode

    enum class DisplayMode { PRIMARY_BUTTON, MENU_ITEM }

    data class Divider(override val displayMode: DisplayMode) : MenuItem()

    data class Title(val name: String, override val displayMode: DisplayMode) : MenuItem()

    data class News(override val displayMode: DisplayMode, val icon: String) : MenuItem()

    data class TradeHistory(override val displayMode: DisplayMode, val icon: String) : MenuItem()

    data class AccountStatement(override val displayMode: DisplayMode, val icon: String) : MenuItem()

    /** A page opened outside the app (custom tab). */
    data class ExternalUrl(
        val name: String,
        val url: String,
        val icon: String,
        override val displayMode: DisplayMode,
    ) : MenuItem()

    /** A page opened in the in-app web view. */
    data class InternalUrl(
        val name: String,
        val url: String,
        val icon: String,
        override val displayMode: DisplayMode,
    ) : MenuItem()
}
