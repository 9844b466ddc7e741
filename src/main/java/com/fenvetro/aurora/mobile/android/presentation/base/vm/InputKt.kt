/*
 * Turns a suspending reduce into a plain callback: each value goes through a rendezvous channel to
 * one collector that calls reduce for one value at a time, until the view model's scope ends.
 */
package com.fenvetro.aurora.mobile.android.presentation.base.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

fun <T> ViewModel.input(reduce: suspend (T) -> Unit): (T) -> Unit {
    val result = object {
        val channel = Channel<T>()
        fun send(value: T) {
            // Launching a coroutine per value keeps the callback non-suspending.
            viewModelScope.launch {
                channel.send(value)
            }
        }
    }

    viewModelScope.launch {
        val job = viewModelScope.coroutineContext[Job]
            ?: error("viewModelScope has no Job to wait. Won't be able to dispose channel properly")
        try {
            job.join()
        } finally {
            result.channel.cancel()
        }
    }
    viewModelScope.launch {
        result.channel.consumeAsFlow().collect(ReduceCollector(reduce))
    }

    return result::send
}
