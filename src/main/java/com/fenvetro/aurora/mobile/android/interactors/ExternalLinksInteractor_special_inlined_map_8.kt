/*
 * Runs each nullable URL through ExternalLinksInteractor.resolveUrl; every collect re-collects
 * upstream via ExternalLinksInteractor_special_inlined_map_8_2 carrying the same interactor.
 */
package com.fenvetro.aurora.mobile.android.interactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExternalLinksInteractor_special_inlined_map_8(private val upstream: Flow<String?>, private val interactor: ExternalLinksInteractor) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        return upstream.collect(ExternalLinksInteractor_special_inlined_map_8_2(collector, interactor))
    }
}
