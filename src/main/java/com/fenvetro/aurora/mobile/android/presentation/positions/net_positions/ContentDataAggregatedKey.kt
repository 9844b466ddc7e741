/*
 * Builds a string key for an aggregated position from its symbol and side.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData

internal object ContentDataAggregatedKey : (AggregatedPositionData) -> Any {

  override fun invoke(p1: AggregatedPositionData) = aggregatedKey(p1)

  /**
   * For a given symbol and side the key reads "symbol:side". Aggregates with the same symbol and
   * side get equal keys.
   */
  private fun aggregatedKey(it: AggregatedPositionData)
  : Any = "${it.symbol}:${it.side}"
}
