/*
 * Handles a picked date in two steps. The first pick stores a start date and reopens the picker
 * for the end date. The second pick either rejects an end before the start or commits a custom
 * period.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

import java.time.LocalDate
import app.core.StringResources

internal class DateChosenReducer(
    private val date: LocalDate,
    private val model: HistoryViewModel
) {

    suspend operator fun invoke(data: HistoryViewModel.Data) {
        if (data.startDate == null) {
            // The first chosen date becomes the start date, then the end date is asked for
            model.reduceData { it.copy(startDate = date) }
            // The picker opens at today with the end-date goal, and startDate is now set, so the
            // next pick takes the else branch.
            model.openDatePicker(LocalDate.now(), HistoryViewModel.DatePickerGoal.END_DATE)
        } else {
            // isBefore is false for equal dates, so an end on the same day as the start is
            // accepted as a one-day custom period.
            if (date.isBefore(data.startDate)) {
                model.clearPeriodSelection()
                model.notifier.errorRes(StringResources.endDateBeforeStartDate)
            } else {
                reduceToCustomPeriod(data)
            }
        }
    }

    /**
     * The same Custom period is handed to updatePeriod for the current tab and also stored in the
     * data. Clearing startDate means a later pick begins a new range.
     */
    private suspend fun reduceToCustomPeriod(data: HistoryViewModel.Data) {
        model.reduceData {
            model.updatePeriod(
                it.selectedTab,
                HistoryViewModel.Period.Custom(data.startDate!!, date)
            )
            it.copy(
                period = HistoryViewModel.Period.Custom(data.startDate!!, date),
                datePicker = null,
                startDate = null
            )
        }
    }
}
