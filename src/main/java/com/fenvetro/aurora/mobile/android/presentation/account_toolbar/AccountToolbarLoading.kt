/*
 * Draws a skeleton of the account toolbar title while the data loads: two blank badges side by
 * side sit above a wide blank line in h6 text style. All three are filled with onSurface at 10%
 * alpha and share one shimmer.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_toolbar

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.fenvetro.aurora.mobile.android.presentation.views.badges.Badge
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

@Composable
fun AccountToolbarLoading() {
    // A single shimmer measured against the window bounds drives all three placeholders, so they
    // sweep in step instead of each running its own animation.
    val shimmer = rememberShimmer(ShimmerBounds.Window)
    ConstraintLayout {
        // el and el1 are the two badges and el2 is the text line below them.
        val (el, el1, el2) = createRefs()
        val disabledContentAlpha =
            MaterialTheme.colors.onSurface.copy(alpha = 0.10f)
        // The label is only spaces, so it gives the badge a width but shows no text.
        Badge(
            "     ",
            Modifier
                .constrainAs(el) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    // Tying the badge bottom to the text top with a 6dp margin places the badge
                    // row 6dp above the text line.
                    bottom.linkTo(
                        el2.top,
                        margin = 6.dp
                    )
                }
                .shimmer(shimmer),
            backgroundColor = disabledContentAlpha,
        )
        Badge(
            "     ",
            Modifier
                .constrainAs(el1) {
                    // The second badge starts 6dp after the first badge's end, so the two badges
                    // form a row.
                    start.linkTo(
                        el.end,
                        margin = 6.dp
                    )
                    top.linkTo(parent.top)
                    bottom.linkTo(
                        el2.top,
                        margin = 6.dp
                    )
                }
                .shimmer(shimmer),
            backgroundColor = disabledContentAlpha,
        )
        val shape =
            MaterialTheme.shapes.small
        // The spaces and the h6 style set the placeholder's width and height, making it match a
        // real title line.
        Text(
            text = "                       ",
            modifier = Modifier
                .shimmer(shimmer)
                .background(disabledContentAlpha, shape)
                .constrainAs(el2) {
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    // The text line's top is tied to the first badge's bottom and its bottom to
                    // the parent's bottom, so it fills the lower part of the layout.
                    top.linkTo(
                        el.bottom
                    )
                },
            style = MaterialTheme.typography.h6,
        )
    }
}
