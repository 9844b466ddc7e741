/*
 * Draws the top bar of the history screen, filling the title, navigation and action slots of
 * AuroraBasicToolbar. In the title, the heading text is the anchor: the platform and cash-type
 * badges sit above it, and an animated date range sits to its right. The caller owns all state.
 * The function only reads the flags it is given and reports taps through its callbacks, so the
 * icons change only when the caller passes new values.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.common

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.with
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.fenvetro.aurora.mobile.android.presentation.views.badges.AccountTypeBadge
import com.fenvetro.aurora.mobile.android.presentation.views.badges.PlatformTypeBadge
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.AuroraBasicToolbar
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import com.fenvetro.aurora.mobile.android.repos.history.model.HistoryPeriod
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import app.core.ResourceIds
import app.core.ResourceIds2
import app.core.StringRes

/**
 * Optional inputs hide parts of the bar: a null period leaves the date range empty, and a null
 * isFilterApplied drops the filter button.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun Toolbar(
    period: HistoryPeriod? = null,
    platformType: PlatformType,
    cashType: CashType,
    isExpandedToolbar:Boolean = false,
    isFilterApplied:Boolean? = null,
    onNavigationClick: () -> Unit = {},
    onFilterClick: (Boolean) -> Unit = {},
    onSearchClick: () -> Unit = {}
    ) {
    AuroraBasicToolbar(
        title = {
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth(),
                content = {
                    val (platformTypeBadge, cashTypeBadge, titleText, infoText) = createRefs()

                    PlatformTypeBadge(
                        platformType = platformType,
                        modifier = Modifier.constrainAs(platformTypeBadge) {
                            // The platform badge has only a bottom and a start link, so it rests
                            // directly on top of the title, flush with the title's left edge.
                            bottom.linkTo(titleText.top)
                            start.linkTo(titleText.start)
                        }
                    )

                    AccountTypeBadge(
                        cashType = cashType,
                        modifier = Modifier.constrainAs(cashTypeBadge) {
                            // The cash badge is tied to the parent's top rather than to the title,
                            // so its vertical position is set separately from the platform badge
                            // beside it.
                            start.linkTo(platformTypeBadge.end, margin = 4.dp)
                            top.linkTo(parent.top)
                        }
                    )

                    Text(
                        text = stringResource(StringRes.history_screen_title),
                        modifier = Modifier.constrainAs(titleText) {
                            // The title is pinned to the bottom-start corner, and every other
                            // element in the layout is placed relative to it.
                            start.linkTo(parent.start)
                            bottom.linkTo(parent.bottom)
                            // With wrapContent, titleText.end tracks the real text width, so the
                            // date range starts just after the last character.
                            width = Dimension.wrapContent
                        },
                        color = MaterialTheme.colors.onPrimary.copy(alpha = 0.9f),
                        style = MaterialTheme.typography.h6
                    )

                    AnimatedContent(
                        targetState = period,
                        transitionSpec = {
                            expandVertically(expandFrom = Alignment.Bottom)
                                .with(shrinkVertically(shrinkTowards = Alignment.Top))
                        },
                        modifier = Modifier.constrainAs(infoText) {
                            // The 2dp bottom margin lifts the smaller caption slightly above the
                            // title's bottom edge, and the 6dp start margin keeps a gap after the
                            // title.
                            start.linkTo(titleText.end, margin = 6.dp)
                            bottom.linkTo(titleText.bottom, margin = 2.dp)
                        }
                    ) { shown ->
                        if (shown != null) {
                            // The short localized style follows the device's default locale, so
                            // the date order and separators change with the user's region.
                            val format = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
                            Text(
                                text = "${shown.startDate.format(format)} – ${shown.endDate.format(format)}",
                                color = MaterialTheme.colors.onPrimary.copy(alpha = 0.7f),
                                style = MaterialTheme.typography.caption
                            )
                        }
                    }
                }
            )
        },
        navigationIcon = {
            IconButton(
                onClick = onNavigationClick,
                modifier = Modifier.padding(top = 20.dp)
            ) {
                // Color.Unspecified applies no tint, so the vector is drawn in its own colors; the
                // same holds for the other icons here.
                Icon(
                    imageVector = ImageVector.vectorResource(ResourceIds2.homeAsUpIcon),
                    contentDescription = "back",
                    tint = Color.Unspecified
                )
            }
        },
        actions = {
            Row(
                modifier = Modifier
                    .padding(top = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Expands or collapses the cards of the open tab, so its icon shows which one a tap does.
                IconButton(onClick = onSearchClick) {
                    // The icon follows isExpandedToolbar: true shows expandedIcon and false shows
                    // collapsedIcon.
                    Icon(
                        imageVector = ImageVector.vectorResource(if (isExpandedToolbar) ResourceIds.expandedIcon else ResourceIds.collapsedIcon),
                        contentDescription = "expand_collapse",
                        tint = Color.Unspecified
                    )
                }
                // Because isFilterApplied is a read-only parameter, the null check smart-casts it
                // to Boolean inside the click lambda. A tap asks for the opposite state, so a true
                // value calls onFilterClick(false).
                if (isFilterApplied != null){
                    IconButton(
                        onClick = { onFilterClick(!isFilterApplied)  }

                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(getIconResId(isFilterApplied)),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )
                    }
                }
            }
        },
    )
}
/**
 * Maps the filter state to a vector id: true gives filterAppliedIcon and false gives filterIcon.
 */
private fun getIconResId(selected: Boolean): Int {
    return if (selected) {
        ResourceIds2.filterAppliedIcon
    } else {
        ResourceIds2.filterIcon
    }
}
