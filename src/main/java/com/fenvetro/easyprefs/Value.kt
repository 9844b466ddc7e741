/*
 * Contract for a stored value: edit it through a transform and observe it as a Flow.
 */
package com.fenvetro.easyprefs

import kotlinx.coroutines.flow.Flow

interface Value<T> {

    suspend fun edit(transform: suspend (T) -> T)

    suspend fun set(value: T) = edit { value }

    fun get(): Flow<T>

}
