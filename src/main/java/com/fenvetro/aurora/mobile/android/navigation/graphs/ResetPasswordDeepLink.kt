/*
 * Deep-link matcher for any URI whose path contains /portal/mobile/reset-password, whatever comes
 * before or after it.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavDeepLinkDslBuilder

internal object ResetPasswordDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.apply {
            uriPattern = ".*/portal/mobile/reset-password?.*"
        }
    }
}
