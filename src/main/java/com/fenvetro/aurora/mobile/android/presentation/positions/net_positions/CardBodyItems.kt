/*
 * Turns a list index into the result of content for the position at that index. An index out of
 * range throws.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData

internal class CardBodyItems(

  private val content: (PositionData) -> Any?,

  private val items: List<PositionData>

) : (Int) -> Any? {

  override fun invoke(p1: Int)
  : Any? = content(items[p1])
}
