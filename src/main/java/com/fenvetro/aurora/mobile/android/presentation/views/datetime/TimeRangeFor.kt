/*
 * Gives today a range from the current time to the day's end, and gives any other date the whole
 * day.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.datetime

import java.time.LocalDate
import java.time.LocalTime

internal class TimeRangeFor : (LocalDate) -> ClosedRange<LocalTime> {
    override fun invoke(date: LocalDate) =
        if (date == LocalDate.now()) LocalTime.now()..LocalTime.MAX
        else LocalTime.MIN..LocalTime.MAX

    companion object {
        val instance = TimeRangeFor()
    }
}
