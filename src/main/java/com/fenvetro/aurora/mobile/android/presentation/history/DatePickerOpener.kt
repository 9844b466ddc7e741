/*
 * Builds the state that shows the date picker. It stores the goal, the initial date and the
 * validator the picker applies, and leaves every other field of the data unchanged.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

import java.time.LocalDate

internal class DatePickerOpener(
    private val goal: HistoryViewModel.DatePickerGoal,
    private val date: LocalDate,
    private val validator: (LocalDate) -> Boolean
) {
    suspend operator fun invoke(data: HistoryViewModel.Data) =
        data.copy(datePicker = HistoryViewModel.DatePickerData(goal, date, validator))
}
