package com.fenvetro.aurora.mobile.android.interactors

import com.fenvetro.mobile.dxplatform.api.authentication.PortalLinksResponseTO
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one value per response. An empty primary link becomes null, so downstream gets
 * either null or non-empty text.
 */
class ExternalLinksInteractor_special_inlined_map_7_2(private val downstream: FlowCollector<String?>) : FlowCollector<PortalLinksResponseTO> {
    // Emits the link, or null when it is missing or empty
    override suspend fun emit(value: PortalLinksResponseTO) {
        return downstream.emit(value.getVerifyUrl()?.takeIf { it.isNotEmpty() })
    }
}
