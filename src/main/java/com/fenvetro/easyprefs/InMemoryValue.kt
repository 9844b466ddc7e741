package com.fenvetro.easyprefs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A value kept only in memory; it starts at [initial] with every new instance.
 */
fun <T> inMemoryValue(initial: T): Value<T> = object : Value<T> {
    private val state = MutableStateFlow(initial)
    private val lock = Mutex()

    override suspend fun edit(transform: suspend (T) -> T) {
        lock.withLock { state.value = transform(state.value) }
    }

    override fun get(): Flow<T> = state
}
