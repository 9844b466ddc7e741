package app.core

import java.time.DayOfWeek
import java.time.LocalTime

/** One weekday of an instrument's trading hours. */
interface TradingDay {
    fun getDay(): DayOfWeek

    /** True when the other day has the same sessions, whatever its weekday. */
    fun hasSameHours(other: TradingDay): Boolean
}

/** One trading session of a day, as local times of day. */
data class TimeRange(val start: LocalTime, val end: LocalTime)

/** An instrument's trading week: one entry per weekday, Monday first. */
data class TradingHoursList(val days: List<Any?>)
