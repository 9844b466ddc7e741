/*
 * Parses the web-login URL from the back-stack entry's arguments and tells the web-login model to
 * load it.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavBackStackEntry
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel

internal class WebLoginRouteEffect (
    private val entry: NavBackStackEntry,
    private val model: WebLoginViewModel
) {

    fun handle() {
        val args = Routes.Login.WebViewLogin.parseUrl(entry.arguments)
        // LoadUrl takes the parsed value in its string form.
        val url = args.toString()
        model.onAction(WebLoginViewModel.Input.LoadUrl(url))
    }
}
