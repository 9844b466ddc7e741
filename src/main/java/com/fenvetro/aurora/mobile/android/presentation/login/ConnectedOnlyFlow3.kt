/*
 * Filters source down to Connected values by collecting it through ConnectedOnlyCollector3; source
 * is collected anew on each collect call.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectedOnlyFlow3(private val source: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(ConnectedOnlyCollector3(collector))
    }
}
