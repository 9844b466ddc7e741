package com.vanpra.composematerialdialogs.datetime.time

/**
 * Formats the minute as two digits, padding with a leading zero.
 */
internal object ClockMinuteFormatter : (Int) -> String {

  override fun invoke(minutes: Int): String {
    // 7 becomes "07"; values of two or more characters, such as 42 or -5, are returned unchanged
    // because padStart never truncates.
    return minutes.toString().padStart(2, '0')
  }
}
