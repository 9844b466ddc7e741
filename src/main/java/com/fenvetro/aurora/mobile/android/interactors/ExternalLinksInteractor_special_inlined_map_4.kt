/*
 * Turns a flow of PortalLinksResponseTO into a flow of reset-password URL strings, re-collecting
 * upstream through ExternalLinksInteractor_special_inlined_map_4_2 on every collect call.
 */
package com.fenvetro.aurora.mobile.android.interactors

import com.fenvetro.mobile.dxplatform.api.authentication.PortalLinksResponseTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExternalLinksInteractor_special_inlined_map_4(private val upstream: Flow<PortalLinksResponseTO>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        return upstream.collect(ExternalLinksInteractor_special_inlined_map_4_2(collector))
    }
}
