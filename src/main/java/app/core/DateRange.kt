package app.core

import java.time.LocalDate

/** The dates a picker offers, both ends included. */
data class DateRange(
    override val start: LocalDate,
    override val endInclusive: LocalDate,
) : ClosedRange<LocalDate>
