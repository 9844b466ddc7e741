/*
 * Passes on false for UNAVAILABLE and true for every other status, so ENROLLED and any other
 * status count as available.
 */
package com.fenvetro.aurora.mobile.android.interactors

import kotlinx.coroutines.flow.FlowCollector

class BiometricIsAvailableCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<BiometricInteractor.Status> {

    override suspend fun emit(
        value: BiometricInteractor.Status
    ) {
        collector.emit(value != BiometricInteractor.Status.UNAVAILABLE)
    }
}
