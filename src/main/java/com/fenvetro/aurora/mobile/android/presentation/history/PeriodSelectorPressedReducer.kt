/*
 * Opens the period selector by storing the given periods in the data. An empty list gives the same
 * state the closing reducer sets.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

internal class PeriodSelectorPressedReducer(private val periods: List<HistoryViewModel.Period>) {
    suspend operator fun invoke(data: HistoryViewModel.Data) = data.copy(periods = periods)
}
