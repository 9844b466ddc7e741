/*
 * Adapts a suspending function to FlowCollector, so collect hands each emitted value straight to
 * reduce.
 */
package com.fenvetro.aurora.mobile.android.presentation.base.vm

import kotlinx.coroutines.flow.FlowCollector

class ReduceCollector<T>(val reduce: suspend (T) -> Unit) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        reduce(value)
    }
}
