/*
 * Holds one aggregated position so that its card header can be drawn later by a composable call
 * that takes only a modifier. The call passes the stored data and that modifier to
 * cardHeaderContent.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData

internal class ContentDataCardHeaderSlot(
  private val data: AggregatedPositionData
) {

  @Composable
  operator fun invoke(modifier: Modifier) {
    cardHeaderContent(data, modifier)
  }
}
