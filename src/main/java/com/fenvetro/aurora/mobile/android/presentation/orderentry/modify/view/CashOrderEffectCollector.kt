/*
 * Acts as the flow collector for the modify screen's effects, routing each emitted effect through
 * handleEffect to the shared content state.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.view

import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState
import kotlinx.coroutines.flow.FlowCollector

internal class CashOrderEffectCollector(
  private val state: CashOrderContentState,
) : FlowCollector<ModifyCashOrderViewModel.Effect> {

  suspend fun handleEffect(
    effect: ModifyCashOrderViewModel.Effect
  ) {
    // Only IssueRequest reaches the state; every other effect is ignored.
    when (effect) {
      is ModifyCashOrderViewModel.Effect.IssueRequest -> state.onIssueOrder()
      else -> Unit
    }
  }

  override suspend fun emit(value: ModifyCashOrderViewModel.Effect) =
    handleEffect(value)
}
