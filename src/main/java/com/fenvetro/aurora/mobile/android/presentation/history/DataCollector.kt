/*
 * Forwards each HistoryViewModel.Data emitted by a flow to the model's data method. It also
 * exposes a function reference to that method, so the collector can be compared like the method
 * reference itself.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter

class DataCollector(private val model: HistoryViewModel) : FlowCollector<HistoryViewModel.Data>, FunctionAdapter {

    override suspend fun emit(value: HistoryViewModel.Data) {
        model.data(value)
    }

    override fun getFunctionDelegate(): Function<*> =
        AdaptedFunctionReference(
            2, model, HistoryViewModel::class.java, "data",
            "data(Lcom/fenvetro/aurora/mobile/android/presentation/base/vm/ScreenViewModel\$DataState;)V", 4
        )

    /**
     * Equal only to another flow collector that is also a function adapter with an equal delegate.
     * hashCode hashes the same delegate, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean =
        if (other is FlowCollector<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
