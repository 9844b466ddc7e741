/*
 * For each Connected value, emits every value of model.flows.connection() into the collector; the
 * Connected argument only triggers this and is not emitted itself.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.interactors.connection.Connected

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ConnectedFlatMap2(private val model: LoginViewModel) : suspend (FlowCollector<Any?>, Connected) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, connected: Connected) {
        val connection = model.flows.connection()
        // emitAll suspends until the connection flow completes.
        collector.emitAll(connection)
    }
}
