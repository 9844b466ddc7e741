/*
 * Passes the navigation error raised when no Chrome activity is found to notifier.error;
 * onChromeActivityNotFound is the only callback it overrides, and each cause goes through
 * reportError.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.navigation.chrome.utils.error.NavigationChromeException
import app.core.NavigationErrorListener

class ChromeErrorHandler(
    private val notifier: Notifier
) : NavigationErrorListener {
    override fun onChromeActivityNotFound(cause: NavigationChromeException.ChromeActivityNotFoundException) {
        reportError(cause)
    }

    private fun reportError(throwable: Throwable) {
        notifier.error(throwable)
    }
}
