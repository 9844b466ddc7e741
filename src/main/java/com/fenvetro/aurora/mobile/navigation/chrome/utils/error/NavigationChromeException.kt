/*
 * A sealed error hierarchy whose only subtype wraps an ActivityNotFoundException, so callers can
 * match on it exhaustively.
 */
package com.fenvetro.aurora.mobile.navigation.chrome.utils.error

import android.content.ActivityNotFoundException

sealed class NavigationChromeException(message: String, cause: Throwable) : Exception(message, cause) {
    class ChromeActivityNotFoundException(message: String, cause: ActivityNotFoundException) :
        NavigationChromeException(message, cause)
}
