/*
 * Maps each biometric status to a Boolean and passes it on: true only for ENROLLED, false for
 * every other status.
 */
package com.fenvetro.aurora.mobile.android.interactors

import kotlinx.coroutines.flow.FlowCollector

class BiometricIsActiveCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<BiometricInteractor.Status> {

    override suspend fun emit(
        value: BiometricInteractor.Status
    ) {
        collector.emit(value == BiometricInteractor.Status.ENROLLED)
    }
}
