/*
 * Small operators for composing Boolean and nullable flows, plus a seven-flow combine. The Boolean
 * helpers are cold wrappers that map each upstream value to exactly one output as it is collected.
 */
package com.fenvetro.aurora.mobile.android.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Emits nothing until both flows have emitted once, then emits the AND of the latest pair on each
 * new value from either side.
 */
infix fun Flow<Boolean>.and(other: Flow<Boolean>) =
    combine(this, other) { first, second -> first && second }

operator fun Flow<Boolean>.not(): Flow<Boolean> = object : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        return this@not.collect { collector.emit(!it) }
    }
}

/**
 * For example, upstream values null, 5 and null produce true, false and true.
 */
fun <T> Flow<T?>.isNull(): Flow<Boolean> = object : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        return this@isNull.collect { collector.emit(it == null) }
    }
}

fun <T> Flow<T?>.isNotNull(): Flow<Boolean> = object : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        return this@isNotNull.collect { collector.emit(it != null) }
    }
}

/**
 * Delegates to the array-based combine and casts each slot back to its type by position, so the
 * order of the arguments fixes which flow feeds which parameter.
 */
@Suppress("UNCHECKED_CAST")
public fun <T1, T2, T3, T4, T5, T6, T7, R> combine(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    flow7: Flow<T7>,
    transform: suspend (T1, T2, T3, T4, T5, T6, T7) -> R
): Flow<R> = combine(flow1, flow2, flow3, flow4, flow5, flow6, flow7) { args ->
    transform(
        args[0] as T1,
        args[1] as T2,
        args[2] as T3,
        args[3] as T4,
        args[4] as T5,
        args[5] as T6,
        args[6] as T7
    )
}
