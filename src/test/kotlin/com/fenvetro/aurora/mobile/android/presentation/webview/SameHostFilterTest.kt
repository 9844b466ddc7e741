/*
 * Checks under Robolectric, where android.net.Uri really parses, which links the web view's
 * SameHostFilter keeps and which it sends out.
 */
package com.fenvetro.aurora.mobile.android.presentation.webview

import android.net.Uri
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SameHostFilterTest {
    /**
     * Only the host of the opened page counts: the expected answers ignore case, path and query
     * and accept subdomains. They refuse evilportal, the bare parent domain and a mailto link.
     */
    private val filter = WebViewViewModel.UrlFilter.SameHostFilter(Uri.parse("https://portal.example.com/start"))

    @Test
    fun keepsTheOpenedHostAndItsSubdomainsAndSendsOtherLinksOut() {
        assertTrue(filter.matches(Uri.parse("https://PORTAL.example.com/other?x=1")))
        assertTrue(filter.matches(Uri.parse("https://help.portal.example.com/")))
        assertFalse(filter.matches(Uri.parse("https://evilportal.example.com/")))
        assertFalse(filter.matches(Uri.parse("https://example.com/")))
        assertFalse(filter.matches(Uri.parse("mailto:support@portal.example.com")))
    }
}
