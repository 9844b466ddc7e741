package com.fenvetro.aurora.mobile.android.presentation.base.vm

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The events of a [StateViewModel]: its screen collects them as a flow, and the model and its
 * handlers send to them. All go through the model's one channel, so each event reaches one
 * collector and a send waits until a collector takes it.
 */
class Events<E>(private val channel: Channel<Any>) : Flow<E> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<E>) =
        (channel.receiveAsFlow() as Flow<E>).collect(collector)

    suspend fun send(event: Any) = channel.send(event)

    /** Same as [send]. */
    suspend fun post(event: Any) = send(event)
}
