/*
 * Gives a view model a stream of effect values, buffered without limit, that is cancelled once the
 * view model's scope ends.
 */
package com.fenvetro.aurora.mobile.android.presentation.base.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

fun ViewModel.effects(): EffectChannel {
    val result = object : EffectChannel {
        val channel: Channel<Any> = Channel(Channel.UNLIMITED)
        // consumeAsFlow allows only one collection; collecting again throws.
        override fun asFlow(): Flow<Any> = channel.consumeAsFlow()
        override suspend fun send(value: Any) {
            channel.send(value)
        }
    }
    viewModelScope.launch {
        val job = viewModelScope.coroutineContext[Job]
            ?: error("viewModelScope has no Job to wait. Won't be able to dispose channel properly")
        try {
            // This coroutine is a child of the Job it joins, so join ends only by cancellation,
            // and the finally block then cancels the channel.
            job.join()
        } finally {
            result.channel.cancel()
        }
    }
    return result
}
