package app.core

import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId

/** Server times (UTC epoch milliseconds) as the time of day in the device's time zone. */
object TimeOfDayConverter {
    @JvmStatic
    fun convert(epochMillis: Long): LocalTime =
        Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault()).toLocalTime()
}
