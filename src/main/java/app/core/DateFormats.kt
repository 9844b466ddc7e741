package app.core

import java.time.format.DateTimeFormatter

/** The date and time formats the screens show. */
object DateFormats {
    @JvmStatic
    fun dateFormatter(): DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy")

    @JvmStatic
    fun dateTimeFormatter(): DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm")

    /** Date and time with seconds, for a time already in the device's zone. */
    @JvmStatic
    fun getDateTimeZone(): DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm:ss")
}
