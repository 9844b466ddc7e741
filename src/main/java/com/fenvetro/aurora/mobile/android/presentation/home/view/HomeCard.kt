/*
 * Draws a home-screen card from four composable slots: an optional top-start and top-end pair in a
 * top row, with a required label and value stacked at the bottom. Each slot gets its own
 * CompositionLocalProvider, so text and icons inside it take that slot's text style and content
 * color from HomeCardStyles unless the slot sets its own.
 */
package com.fenvetro.aurora.mobile.android.presentation.home.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.R

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
internal fun HomeCard(
    label: @Composable () -> Unit,
    value: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    styles: HomeCardStyles = HomeCardStyles.createDefault(),
    topStartContent: @Composable (() -> Unit)? = null,
    topEndContent: @Composable (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    // A null onClick becomes an empty lambda because this Surface overload takes a non-null
    // handler, so the card still accepts clicks that then do nothing.
    Surface(
        modifier = modifier,
        onClick = onClick ?: {},
        color = colorResource(id = R.color.home_card_background),
        shape = MaterialTheme.shapes.large
    ) {
        // The 16 dp padding sits inside the Surface, so every slot keeps 16 dp from each edge of
        // the card's shape.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
        ) {
            // Weighted spacers in this Column take the height left after the fixed children, which
            // keeps the top row at the top and pushes the label and value to the bottom.
            Column(
                modifier = Modifier.align(Alignment.BottomStart),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CompositionLocalProvider(
                        LocalTextStyle provides styles.topStartTextStyle,
                        LocalContentColor provides styles.topStartContentColor
                    ) {
                        topStartContent?.invoke()
                    }
                    // Takes the row's leftover width, which pushes the top-end slot to the right
                    // edge even when the top-start slot is null.
                    Spacer(modifier = Modifier.weight(1f))
                    CompositionLocalProvider(
                        LocalTextStyle provides styles.topEndTextStyle,
                        LocalContentColor provides styles.topEndContentColor
                    ) {
                        topEndContent?.invoke()
                    }
                }
                Spacer(modifier = Modifier.weight(1f))
                CompositionLocalProvider(
                    LocalTextStyle provides styles.labelTextStyle,
                    LocalContentColor provides styles.labelContentColor
                ) {
                    label()
                }
                // The fixed 2 dp gap is not weighted, so it stays the same however tall the card
                // is.
                Spacer(modifier = Modifier.height(2.dp))
                CompositionLocalProvider(
                    LocalTextStyle provides styles.valueTextStyle,
                    LocalContentColor provides styles.valueContentColor
                ) {
                    value()
                }
            }
        }
    }
}
