/*
 * Date validator that accepts today and any earlier date, and rejects only future dates.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

import java.time.LocalDate

internal object DateNotInFuture : (LocalDate) -> Boolean {
    override fun invoke(it: LocalDate) = it <= LocalDate.now()
}
