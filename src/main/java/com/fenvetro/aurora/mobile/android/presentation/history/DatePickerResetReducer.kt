/*
 * Hides the date picker and drops any half-chosen start date, so the next pick starts a new range.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

internal class DatePickerResetReducer {
    suspend operator fun invoke(data: HistoryViewModel.Data) = data.copy(
        datePicker = null,
        startDate = null
    )
}
