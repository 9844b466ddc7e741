/*
 * Maps nullable URL strings to ExternalLink values, one emission per upstream item. Collecting
 * starts upstream afresh and routes each item through
 * ExternalLinksInteractor_special_inlined_map_6_2 and the shared interactor.
 */
package com.fenvetro.aurora.mobile.android.interactors

import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor.ExternalLink
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExternalLinksInteractor_special_inlined_map_6(private val upstream: Flow<String?>, private val interactor: ExternalLinksInteractor) : Flow<ExternalLink?> {
    override suspend fun collect(collector: FlowCollector<ExternalLink?>) {
        return upstream.collect(ExternalLinksInteractor_special_inlined_map_6_2(collector, interactor))
    }
}
