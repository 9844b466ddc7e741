/*
 * Wraps a collector so that only Connected values reach it; any other value is dropped without an
 * error or signal.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.interactors.connection.Connected

import kotlinx.coroutines.flow.FlowCollector

internal class ConnectedOnlyCollector3(private val collector: FlowCollector<Any>) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value !is Connected) return
        collector.emit(value)
    }
}
