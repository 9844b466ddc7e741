/*
 * Nulls bypass resolveUrl and are emitted as null; every other string is handed to resolveUrl and
 * its result is forwarded.
 */
package com.fenvetro.aurora.mobile.android.interactors

import kotlinx.coroutines.flow.FlowCollector

class ExternalLinksInteractor_special_inlined_map_5_2(private val downstream: FlowCollector<String?>, private val interactor: ExternalLinksInteractor) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        return downstream.emit(value?.let(interactor::resolveUrl))
    }
}
