/*
 * Turns each Unit signal into a fresh status read. Every tick resolves interactor.statusSource
 * through StatusResolver and forwards the result downstream.
 */
package com.fenvetro.aurora.mobile.android.interactors

import kotlinx.coroutines.flow.FlowCollector

class BiometricStatusCollector(
    private val collector: FlowCollector<BiometricInteractor.Status>,
    private val interactor: BiometricInteractor
) : FlowCollector<Unit> {

    override suspend fun emit(
        value: Unit
    ) {
        val status = BiometricInteractor.StatusResolver.resolve(interactor.statusSource)
        collector.emit(status)
    }
}
