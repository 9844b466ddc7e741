package com.fenvetro.aurora.mobile.android.presentation.views.toolbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A top bar with a title, an optional navigation icon and actions; [visible] slides it in and out;
 * [shadowState] lifts it with a shadow (e.g. while the content under it is scrolled).
 */
@Composable
fun AuroraBasicToolbar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = ComposableSingletonsAuroraBasicToolbarKt1.emptyActions,
    backgroundColor: Color = MaterialTheme.colors.background,
    contentColor: Color = MaterialTheme.colors.onBackground,
    visible: Boolean = true,
    shadowState: Boolean = false,
) {
    AnimatedVisibility(visible = visible, modifier = modifier) {
        TopAppBar(
            title = title,
            navigationIcon = navigationIcon,
            actions = actions,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            elevation = if (shadowState) 4.dp else 0.dp,
        )
    }
}

/**
 * True while the list is at its top, so a toolbar following it shows only then.
 */
@Composable
fun LazyListState.toolbarVisible(): State<Boolean> = remember(this) {
    derivedStateOf { firstVisibleItemIndex == 0 && firstVisibleItemScrollOffset == 0 }
}

/**
 * True while the content is scrolled away from its top.
 */
@Composable
fun ScrollState.scrolledState(): State<Boolean> = remember(this) { derivedStateOf { value > 0 } }
