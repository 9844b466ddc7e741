/*
 * Every incoming string, null included, is passed to interactor.toExternalLink and its nullable
 * result is emitted; unlike the resolveUrl step, nulls are not short-circuited here.
 */
package com.fenvetro.aurora.mobile.android.interactors

import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor.ExternalLink
import kotlinx.coroutines.flow.FlowCollector

class ExternalLinksInteractor_special_inlined_map_3_2(private val downstream: FlowCollector<ExternalLink?>, private val interactor: ExternalLinksInteractor) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        return downstream.emit(interactor.toExternalLink(value))
    }
}
