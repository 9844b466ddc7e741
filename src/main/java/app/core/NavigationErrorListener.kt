/*
 * A lambda can implement it by supplying onChromeActivityNotFound.
 */
package app.core

import com.fenvetro.aurora.mobile.navigation.chrome.utils.error.NavigationChromeException

/**
 * Receives the failures of custom-tab navigation (ChromeCustomTabsNavigator).
 */
fun interface NavigationErrorListener {
    fun onChromeActivityNotFound(cause: NavigationChromeException.ChromeActivityNotFoundException)

    /**
     * This when has one branch and must be exhaustive, so a new subtype of the exception fails
     * compilation until it gets a branch here.
     */
    fun onError(e: NavigationChromeException) = when (e) {
        is NavigationChromeException.ChromeActivityNotFoundException -> onChromeActivityNotFound(e)
    }
}
