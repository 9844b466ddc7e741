/*
 * Filters source down to Connected values by collecting it through ConnectedOnlyCollector2; source
 * is collected anew on each collect call.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectedOnlyFlow2(private val source: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(ConnectedOnlyCollector2(collector))
    }
}
