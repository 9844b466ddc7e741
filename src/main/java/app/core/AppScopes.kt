package app.core

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The dispatcher the Koin "app" scope runs on.
 */
object DispatcherProvider {
    fun get(): CoroutineDispatcher = Dispatchers.Default
}

/**
 * The job of the Koin "app" scope: one failed child does not cancel the others.
 */
fun createChannel(): CompletableJob = SupervisorJob()
