package com.fenvetro.aurora.mobile.android.presentation.base.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch

class ManualRetryPolicy {
    /**
     * Rendezvous channel: retry() suspends until a failed flow is waiting in receive().
     */
    private val channel = Channel<Boolean>()

    private suspend fun receive() = channel.receive()

    suspend fun retry() {
        channel.send(true)
    }

    companion object {
        /**
         * Manual retry policy:
         * * on error will call onError
         * * after that will wait for retry request
         */
        fun <T> Flow<T>.retryWith(
            retry: ManualRetryPolicy,
            onError: suspend (Throwable) -> Unit,
        ): Flow<T> {
            // onError runs before waiting, so the UI can show the error first.
            return retryWhen { cause, _ ->
                onError(cause)
                // The failed flow waits here until retry() is called; retry() only sends true, so
                // it always restarts and retries are unlimited.
                retry.receive()
            }
        }

        /**
         * Bound to the view model so that the channel is cancelled once viewModelScope finishes
         */
        fun ViewModel.start(): ManualRetryPolicy {
            val policy = ManualRetryPolicy()
            // model is about to die? then destroy channel to not left hanging resources
            viewModelScope.launch {
                val job = viewModelScope.coroutineContext[Job]
                    ?: error("viewModelScope has no Job to wait. Won't be able to dispose channel properly")
                try {
                    job.join()
                } finally {
                    policy.channel.cancel()
                }
            }
            return policy
        }
    }
}
