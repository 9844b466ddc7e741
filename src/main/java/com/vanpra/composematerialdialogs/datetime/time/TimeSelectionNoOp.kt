package com.vanpra.composematerialdialogs.datetime.time

import java.time.LocalTime

/**
 * Default time selection function - no operation
 */
internal object TimeSelectionNoOp : (LocalTime) -> Unit {

  /**
   * The selected time is ignored, so passing this object is the same as having no listener.
   */
  override fun invoke(time: LocalTime) {
    // no operation
  }
}
