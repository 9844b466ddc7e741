/*
 * Builds a string key for a position from its account id and its code.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData

internal object CardBodyPositionKey : (PositionData) -> Any {

  override fun invoke(p1: PositionData)
  : Any = positionKey(p1)

  /**
   * For example, account id 7 and code ABC give "position_7_ABC". Two positions with the same
   * account and code get equal keys.
   */
  private fun positionKey(it: PositionData)
  : Any = "position_${it.account.id}_${it.code}"
}
