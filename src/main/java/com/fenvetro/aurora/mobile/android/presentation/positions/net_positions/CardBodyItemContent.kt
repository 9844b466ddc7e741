/*
 * Draws one row of a positions list: an icon chosen from the position's quantity, the position's
 * details block and a menu button, followed by a thin divider. The row keeps no state of its own.
 * A tap on the row reports PositionClicked through onAction, and a tap on the menu button reports
 * PositionMenuClicked. Both carry the same PositionData.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.core.ResourceIds2
import core.selectBySign
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData

/**
 * The class holds the list and the callback, so each call only needs an index to build that row.
 */
internal class CardBodyItemContent(

  private val items: List<PositionData>,

  private val onAction: (NetPositionsViewModel.Input) -> Unit

) {

  @Composable
  operator fun invoke(
    itemScope: LazyItemScope,
    index: Int
  ) {

    // items[index] throws if index is outside the list, so the item count given to the lazy list
    // must match this list's size.
    val pd = items[index]

    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {

      // clickable comes before padding, so the tappable area includes the padding. The end padding
      // is zero so the menu button sits against the row's edge.
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .clickable { onAction(NetPositionsViewModel.Input.PositionClicked(pd)) }
          .padding(
            start = 12.dp,
            end = 0.dp,
            top = 8.dp,
            bottom = 8.dp
          ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
      ) {

        // selectBySign gets pd.quantity with the default icon id passed twice and the alternative
        // id once, so the quantity's sign decides which of the two images is drawn.
        Image(
          painter = painterResource(
            selectBySign(
              pd.quantity,
              ResourceIds2.positionIconDefault,
              ResourceIds2.positionIconDefault,
              ResourceIds2.positionIconAlternative
            )
          ),
          contentDescription = null,
          modifier = Modifier.size(32.dp),
        )

        // weight(1f, true) gives the details block all the width left after the icon and button.
        // This pushes the button to the end of the row.
        positionBlockContent(pd, Modifier
          .weight(1f, true)
          .padding(start = 8.dp)
        )

        // The button has its own click handler, so a menu tap is reported as PositionMenuClicked
        // and not as a row click.
        IconButton(
          onClick = { onAction(NetPositionsViewModel.Input.PositionMenuClicked(pd)) },
          content = { Icon(Icons.Default.MoreVert, contentDescription = null) }
        )
      }

      // The divider sits inside the Column under the Row, so each item draws its own separator.
      Divider(thickness = 0.5.dp)
    }
  }
}
