package com.fenvetro.easyprefs

import kotlinx.coroutines.flow.Flow

/**
 * set overwrites regardless of the current value, using the same path as edit.
 */
interface Value {

    suspend fun edit(transform: suspend (Any?) -> Any?)

    suspend fun set(value: Any?) = edit { value }

    fun get(): Flow<Any?>

}
