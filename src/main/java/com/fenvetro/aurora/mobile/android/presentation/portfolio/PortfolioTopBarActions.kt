/*
 * Shows the portfolio top-bar action icons only while the screen state is Data, fading them in and
 * out. The latest Data is cached in a remembered one-slot array so the icons can keep composing
 * through the exit fade after the state has left Data. Inside a row there is an expand/collapse
 * toggle, shown only in NET mode and driven by a TopBar chosen from the selected list type, and a
 * mode-dependent button that sends Input.Refresh through onAction.
 */
package com.fenvetro.aurora.mobile.android.presentation.portfolio

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import app.core.PortfolioActions
import app.core.ResourceIds
import app.core.TopBar
import app.core.rememberActions

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.repos.PortfolioRepo

@Composable
fun PortfolioTopBarActions(
    state: ScreenViewModel.State<PortfolioViewModel.Data>,
    modifier: Modifier = Modifier,
    actions: PortfolioActions = rememberActions(),
    onAction: (PortfolioViewModel.Input) -> Unit
) {
    // A plain array rather than Compose state, so writing it during composition does not trigger
    // recomposition. It is written before AnimatedVisibility reads it in the same pass, and it
    // stays null until the first Data state arrives.
    val lastData = remember { arrayOfNulls<PortfolioViewModel.Data>(1) }
    (state as? ScreenViewModel.State.Data<PortfolioViewModel.Data>)?.let { lastData[0] = it.data }
    // When the state leaves Data, visible turns false but the content keeps composing until the
    // fade-out ends, which is why it reads the cached data.
    AnimatedVisibility(
        visible = state is ScreenViewModel.State.Data<*>,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Content uses the last Data state, so it can still compose while fading out
        val data = lastData[0] ?: return@AnimatedVisibility

        Row(
            modifier = modifier.padding(end = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The when is an expression, so it must cover every ListType value; adding a value
            // breaks compilation until a branch is added here.
            val topBar: TopBar = when (data.selected) {
                PortfolioRepo.ListType.ORDERS -> actions.ordersTopBar()
                PortfolioRepo.ListType.POSITIONS -> actions.positionsTopBar()
            }

            // This nested visibility depends only on the active item's display mode, so the toggle
            // fades on its own while the outer row stays shown.
            AnimatedVisibility(
                visible = data.activeItem.mode == PortfolioRepo.ListDisplayMode.NET,
                modifier = Modifier
                    .size(24.dp)
                    .semantics { contentDescription = "expand_collapse_button" },
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // The click handler and the icon choice both come from the TopBar picked above, so
                // orders and positions each keep their own expanded flag.
                IconButton(onClick = { topBar.onClick() }) {
                    Icon(
                        imageVector = ImageVector.vectorResource(if (topBar.isExpanded) ResourceIds.expandedIcon else ResourceIds.collapsedIcon),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }
            }

            // Tapping this button always sends Refresh; only its icon and semantics label change
            // with the display mode.
            IconButton(
                onClick = { onAction(PortfolioViewModel.Input.Refresh) },
                modifier = Modifier
                    .size(24.dp)
                    .semantics {
                        contentDescription = when (data.activeItem.mode) {
                            PortfolioRepo.ListDisplayMode.NET -> "single_button"
                            PortfolioRepo.ListDisplayMode.SINGLE -> "aggregate_button"
                        }
                    },
            ) {
                // Color.Unspecified applies no tint, so the vector is drawn in its own colors.
                Icon(
                    imageVector = ImageVector.vectorResource(
                        when (data.activeItem.mode) {
                            PortfolioRepo.ListDisplayMode.NET -> ResourceIds.netModeIcon
                            PortfolioRepo.ListDisplayMode.SINGLE -> ResourceIds.singleModeIcon
                        }
                    ),
                    contentDescription = null, tint = Color.Unspecified
                )
            }
        }
    }
}
