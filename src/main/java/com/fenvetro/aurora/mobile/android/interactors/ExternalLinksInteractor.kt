package com.fenvetro.aurora.mobile.android.interactors

import android.net.Uri
import app.core.Analytics
import app.core.ExternalLinksApi
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.mobile.dxplatform.api.authentication.PortalLinksResponseTO
import kotlinx.coroutines.flow.Flow

/**
 * The portal links the server hands out: the web login page (primary), sign-up (secondary) and
 * password reset (tertiary). A link the server leaves empty is null.
 */
class ExternalLinksInteractor(
    private val api: ExternalLinksApi,
    private val analytics: Analytics,
) {

    data class ExternalLink(val url: String, val openIn: OpenIn) {
        enum class OpenIn { BROWSER, IN_APP }
    }

    private fun links(): Flow<PortalLinksResponseTO> = api.portalLinks().toFlow()

    fun observeWebViewLink(): Flow<ExternalLink?> =
        ExternalLinksInteractor_special_inlined_map_9(
            ExternalLinksInteractor_special_inlined_map_8(ExternalLinksInteractor_special_inlined_map_7(links()), this),
            this,
        )

    fun observeShowLinks(): Flow<ExternalLink?> =
        ExternalLinksInteractor_special_inlined_map_3(
            ExternalLinksInteractor_special_inlined_map_2(ExternalLinksInteractor_special_inlined_map_1(links()), this),
            this,
        )

    fun observeForgotPasswordLink(): Flow<ExternalLink?> =
        ExternalLinksInteractor_special_inlined_map_6(
            ExternalLinksInteractor_special_inlined_map_5(ExternalLinksInteractor_special_inlined_map_4(links()), this),
            this,
        )

    /**
     * A link without a scheme is taken as a https address.
     */
    fun resolveUrl(url: String): String = if (Uri.parse(url).scheme == null) "https://$url" else url

    /**
     * Portal pages open in the login web view, whose redirect carries the token back; any other
     * page opens in the browser.
     */
    fun toExternalLink(url: String?): ExternalLink? = url?.let {
        val inApp = Uri.parse(it).path.orEmpty().contains("/portal/")
        ExternalLink(it, if (inApp) ExternalLink.OpenIn.IN_APP else ExternalLink.OpenIn.BROWSER)
    }
}
