package com.vanpra.composematerialdialogs.datetime.time

/**
 * Formats hour 0 as "12" and hour 12 as "00"; other hours are formatted as they are.
 */
internal object ExtendedClockHourFormatter : (Int) -> String {

  override fun invoke(hour: Int): String {
    // Hours other than 0 and 12 get no padding, so 9 yields "9" and 13 yields "13".
    return when (hour) {
      0 -> "12"
      12 -> "00"
      else -> hour.toString()
    }
  }
}
