/*
 * Accepts a date only when it is not before the current date, read afresh at each call.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.datetime

import java.time.LocalDate

internal class IsTodayOrLater : (LocalDate) -> Boolean {
    override fun invoke(date: LocalDate) = date >= LocalDate.now()

    companion object {
        val instance = IsTodayOrLater()
    }
}
