package app.core

/** The accounts selector draws its own toolbar with a back arrow, over the whole main screen. */
class AccountsConfig : ScreenConfig(showToolbar = false, showBottomBar = false)
