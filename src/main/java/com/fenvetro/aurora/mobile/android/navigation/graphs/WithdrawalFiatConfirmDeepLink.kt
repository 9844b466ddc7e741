/*
 * Deep-link matcher for URIs containing /portal/mobile/withdrawal-fiat-confirm/ followed by
 * anything, whatever comes before that path.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavDeepLinkDslBuilder

internal object WithdrawalFiatConfirmDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.apply {
            uriPattern = ".*/portal/mobile/withdrawal-fiat-confirm/.*"
        }
    }
}
