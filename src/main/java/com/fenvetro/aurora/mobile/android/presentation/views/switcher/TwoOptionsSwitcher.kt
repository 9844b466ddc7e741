/*
 * Draws a two-part toggle: a surface split at its midpoint into left and right halves, each a
 * rounded colored box with a one-line title. Colors for both halves come from the passed
 * SwitcherColors and animate whenever isEnabled or isChecked changes. While isChecked is true, a
 * transparent clickable layer over each half reports true (left) or false (right) through
 * onChecked. No toggle state is kept here, so the caller must pass the new flags back in.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.switcher

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.core.SwitcherColors
import app.core.defaultSwitcherColors

/**
 * The opt-in is needed for the Material Surface overload that takes onClick, which the two tap
 * layers use.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TwoOptionsSwitcher(
    isEnabled: Boolean,
    isChecked: Boolean = true,
    firstOptionTitle: String,
    secondOptionTitle: String,
    modifier: Modifier = Modifier,
    colors: SwitcherColors = defaultSwitcherColors(),
    onChecked: (Boolean) -> Unit,
) {
    // The outer background switches between checked and unchecked colors at once, without the
    // animation the halves get.
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        color = if (isChecked) colors.checkedBackground() else colors.uncheckedBackground(),
    ) {
        // The 4 dp padding leaves a rim of the outer background around both halves. The titles set
        // the layout's height, and the boxes stretch to match it.
        ConstraintLayout(
            modifier = Modifier.padding(4.dp)
        ) {
            val (
                leftText,
                leftSelect,
                rightText,
                rightSelect,
            ) = createRefs()
            val (
                leftTextBox,
                rightTextBox,
            ) = createRefs()
            // Splits the switcher into two equal halves
            val startGuideline = createGuidelineFromStart(0.5f)
            // Each pair is read as (content color, container color). The left half passes
            // isEnabled and the right half its negation, so isEnabled true gives colorsFor(true,
            // …) on the left and colorsFor(false, …) on the right.
            val selectColors = colors.firstOption().colorsFor(isEnabled, isChecked)
            val deselectColors = colors.secondOption().colorsFor(!isEnabled, isChecked)
            // Each color eases from its previous value to the new one across recompositions
            // instead of jumping.
            val leftSelectContentColor by animateColorAsState(selectColors.first)
            val leftSelectContainerColor by animateColorAsState(selectColors.second)
            val rightSelectContentColor by animateColorAsState(deselectColors.first)
            val rightSelectContainerColor by animateColorAsState(deselectColors.second)

            // The left box runs from the parent start to 2 dp before the midpoint. The matching 2
            // dp on the right half leaves a 4 dp gap between the boxes.
            Box(
                modifier = Modifier
                    .constrainAs(leftSelect) {
                        centerVerticallyTo(parent)
                        start.linkTo(parent.start)
                        end.linkTo(startGuideline, 2.dp)
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    }
                    .background(
                        color = leftSelectContainerColor,
                        shape = MaterialTheme.shapes.small,
                    )
            )
            // preferredWrapContent keeps the title at its natural width, but narrows it to its
            // half when the text is longer. The overflow is then clipped to one line, not
            // ellipsized.
            Text(
                text = firstOptionTitle,
                modifier = Modifier
                    .constrainAs(
                        leftText
                    ) {
                        centerVerticallyTo(parent)
                        start.linkTo(parent.start)
                        end.linkTo(startGuideline, 2.dp)
                        width = Dimension.preferredWrapContent
                    }
                    .padding(6.dp),
                color = leftSelectContentColor,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Clip,
                maxLines = 1,
                style = MaterialTheme.typography.subtitle1,
            )
            // It is declared after the box and title, so it is drawn on top and takes taps across
            // the whole left half. When isChecked is false, neither half reacts to taps, whatever
            // isEnabled is.
            if (isChecked) {
                Surface(
                    onClick = { onChecked(true) },
                    color = Color.Transparent,
                    shape = MaterialTheme.shapes.small,
                    modifier = Modifier
                        .constrainAs(
                            leftTextBox
                        ) {
                            centerVerticallyTo(parent)
                            start.linkTo(parent.start)
                            end.linkTo(startGuideline, 2.dp)
                            height = Dimension.fillToConstraints
                            width = Dimension.fillToConstraints
                        }
                ) {}
            }
            // This mirrors the left box, starting 2 dp after the midpoint and ending at the parent
            // end.
            Box(
                modifier = Modifier
                    .constrainAs(rightSelect) {
                        centerVerticallyTo(parent)
                        start.linkTo(startGuideline, 2.dp)
                        end.linkTo(parent.end)
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    }
                    .background(
                        color = rightSelectContainerColor,
                        shape = MaterialTheme.shapes.small,
                    )
            )
            Text(
                text = secondOptionTitle,
                modifier = Modifier
                    .constrainAs(
                        rightText
                    ) {
                        centerVerticallyTo(parent)
                        start.linkTo(startGuideline, 2.dp)
                        end.linkTo(parent.end)
                        width = Dimension.preferredWrapContent
                    }
                    .padding(6.dp),
                color = rightSelectContentColor,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Clip,
                maxLines = 1,
                style = MaterialTheme.typography.subtitle1,
            )
            // The right tap layer uses the same isChecked condition as the left one, and a tap
            // reports false.
            if (isChecked) {
                Surface(
                    onClick = { onChecked(false) },
                    color = Color.Transparent,
                    shape = MaterialTheme.shapes.small,
                    modifier = Modifier
                        .constrainAs(
                            rightTextBox
                        ) {
                            centerVerticallyTo(parent)
                            start.linkTo(startGuideline, 2.dp)
                            end.linkTo(parent.end)
                            height = Dimension.fillToConstraints
                            width = Dimension.fillToConstraints
                        }
                ) {}
            }
        }
    }
}
