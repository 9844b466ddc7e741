package com.fenvetro.aurora.mobile.android.presentation.base.vm

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each emitted value to reduce, so the flow waits for reduce to finish.
 */
class ReduceCollector(val reduce: suspend (Any) -> Unit) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        reduce(value)
    }
}
