/*
 * Shows a position effect's label in a single-line, horizontally scrollable bar, with a fixed
 * caption beneath it, stacked top-start in a column. One ScrollState is shared by
 * scrollableTabBarModifier and horizontalScroll, so the bar's styling and the actual scrolling use
 * the same position. Callers may pass their own state to read or set that position.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.trades

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.core.ResourceIds
import app.core.StringRes
import app.core.stringRes

import com.fenvetro.aurora.mobile.android.presentation.utils.scrollableTabBarModifier
import com.fenvetro.aurora.mobile.android.repos.history.model.PositionEffectData

@Composable
fun PositionEffect(
    positionEffect: PositionEffectData,
    modifier: Modifier = Modifier,
    state: ScrollState = rememberScrollState()
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The same state object is given to the tab-bar modifier and to horizontalScroll. If they
        // got separate states, the bar's modifier would not track how far the label has actually
        // been scrolled.
        Row(
            modifier = scrollableTabBarModifier(
                modifier = Modifier.Companion,
                state = state,
                height = 42.dp,
                borderColor = colorResource(id = ResourceIds.tabBarBorder)
            ).horizontalScroll(state = state),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The label's text resource comes from the stringRes() mapping of positionEffect.
            // maxLines = 1 keeps a long label on one line, so any extra width overflows into the
            // horizontal scroll instead of wrapping.
            Text(
                modifier = Modifier,
                text = stringResource(id = positionEffect.stringRes()),
                color = MaterialTheme.colors.onSurface,
                fontSize = 12.sp,
                fontWeight = FontWeight.W500,
                maxLines = 1
            )
        }
        // The caption is a fixed resource that does not depend on positionEffect, and it carries
        // 2.dp of end padding.
        Text(
            modifier = Modifier.padding(end = 2.dp),
            text = stringResource(id = StringRes.positionEffectCaption),
            color = colorResource(id = ResourceIds.secondaryText),
            fontSize = 12.sp
        )
    }
}
