/*
 * Turns a list index into the key of the position at that index by calling key. An index out of
 * range throws.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData

internal class CardBodyItemKeys(

  private val key: (PositionData) -> Any,

  private val items: List<PositionData>

) : (Int) -> Any {

  override fun invoke(p1: Int)
  : Any = key(items[p1])
}
