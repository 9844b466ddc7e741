/*
 * Bundles the text styles and colors for a home card's label, value, top-start and top-end slots,
 * plus its background, into one value. The companion factory fills any slot the caller leaves out
 * from the current theme typography or a color resource, so callers override only what differs.
 * Because it is a data class, copy can derive variants from an existing instance.
 */
package com.fenvetro.aurora.mobile.android.presentation.home.view

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.fenvetro.aurora.mobile.android.R

data class HomeCardStyles(
    val labelTextStyle: TextStyle,
    val labelContentColor: Color,
    val valueTextStyle: TextStyle,
    val valueContentColor: Color,
    val topStartTextStyle: TextStyle,
    val topStartContentColor: Color,
    val topEndTextStyle: TextStyle,
    val topEndContentColor: Color,
    val background: Color,
) {
    companion object {
        /**
         * Marked composable because the defaults read MaterialTheme.typography and colorResource,
         * which need a composition. Value text defaults to h5 at Medium weight, and both top slots
         * default to caption. Arguments are passed by position in constructor order, so reordering
         * the properties must be matched here.
         */
        @Composable
        fun createDefault(
            labelTextStyle: TextStyle = MaterialTheme.typography.body2,
            labelContentColor: Color = colorResource(R.color.home_card_label),
            valueTextStyle: TextStyle =
                MaterialTheme.typography.h5.copy(fontWeight = FontWeight.Medium),
            valueContentColor: Color = colorResource(R.color.home_card_value),
            topStartTextStyle: TextStyle = MaterialTheme.typography.caption,
            topStartContentColor: Color = colorResource(R.color.home_card_top_start),
            topEndTextStyle: TextStyle = MaterialTheme.typography.caption,
            topEndContentColor: Color = colorResource(R.color.home_card_top_end),
            background: Color = colorResource(R.color.home_card_background),
        ): HomeCardStyles =
            HomeCardStyles(
                labelTextStyle,
                labelContentColor,
                valueTextStyle,
                valueContentColor,
                topStartTextStyle,
                topStartContentColor,
                topEndTextStyle,
                topEndContentColor,
                background,
            )
    }
}
