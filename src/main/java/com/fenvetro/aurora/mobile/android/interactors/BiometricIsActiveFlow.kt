/*
 * Exposes a Status flow as a Boolean flow. Each collect subscribes to the source and maps every
 * status through BiometricIsActiveCollector.
 */
package com.fenvetro.aurora.mobile.android.interactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BiometricIsActiveFlow(
    private val source: Flow<BiometricInteractor.Status>
) : Flow<Boolean> {

    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        source.collect(BiometricIsActiveCollector(collector))
    }
}
