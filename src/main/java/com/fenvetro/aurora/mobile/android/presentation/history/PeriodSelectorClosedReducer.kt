/*
 * Closes the period selector by emptying the list of offered periods. All other fields keep their
 * values.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

internal class PeriodSelectorClosedReducer {
    suspend operator fun invoke(data: HistoryViewModel.Data) = data.copy(periods = listOf())
}
