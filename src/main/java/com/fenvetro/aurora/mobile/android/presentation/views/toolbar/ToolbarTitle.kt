package com.fenvetro.aurora.mobile.android.presentation.views.toolbar

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

/** A toolbar's title: one line, cut off with an ellipsis. */
@Composable
fun ToolbarTitle(title: String, modifier: Modifier = Modifier) {
    Text(
        text = title,
        modifier = modifier,
        style = MaterialTheme.typography.h6,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/** True while the list is scrolled away from its top. */
@Composable
fun LazyListState.isScrolledState(): State<Boolean> = remember(this) {
    derivedStateOf { firstVisibleItemIndex > 0 || firstVisibleItemScrollOffset > 0 }
}

/** [isScrolledState] as a property. */
val LazyListState.isScrolled: State<Boolean>
    @Composable get() = isScrolledState()
