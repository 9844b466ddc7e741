/*
 * Turns a flow of Unit triggers into a Status flow. Each trigger leads to exactly one status
 * resolution, so downstream receives one status per trigger.
 */
package com.fenvetro.aurora.mobile.android.interactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BiometricStatusFlow(
    private val source: Flow<Unit>,
    private val interactor: BiometricInteractor
) : Flow<BiometricInteractor.Status> {

    override suspend fun collect(
        collector: FlowCollector<BiometricInteractor.Status>
    ) {
        source.collect(BiometricStatusCollector(collector, interactor))
    }
}
